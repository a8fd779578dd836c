/*
 * Parses a one-paper page with fastjson, using a TypeReference so the generic DataList element
 * type survives. It checks that the server keys paperId, finishTime and itemId land in id,
 * countDown and subject id, then writes the paper to a Parcel and reads it back.
 */
package com.brivilio.novelfull.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.brivilio.novelfull.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DataListTest {

	private static final String PAGE = "{\"total\":\"1\",\"list\":[{\"paperId\":7,\"title\":\"Hygiene\",\"timeSpot\":3,"
			+ "\"finishTime\":600,\"items\":[{\"itemId\":11,\"title\":\"Wash hands?\",\"type\":\"judge\"}]}]}";

	@Test
	public void aPageOfPapersParsesUnderTheServerKeys() {
		DataList<TestPaperEntity> page = JSON.parseObject(PAGE, new TypeReference<DataList<TestPaperEntity>>() {});
		TestPaperEntity paper = page.getList().get(0);
		assertEquals(7, paper.getId());
		assertEquals(600, paper.getCountDown());
		assertEquals(11, paper.getSubjects().get(0).getId());

		Parcel parcel = Parcel.obtain();
		paper.writeToParcel(parcel, 0);
		// Writing leaves the parcel's position at its end, so it must be rewound before
		// createFromParcel reads.
		parcel.setDataPosition(0);
		TestPaperEntity back = TestPaperEntity.CREATOR.createFromParcel(parcel);
		assertEquals("Hygiene", back.getTitle());
		assertEquals(11, back.getSubjects().get(0).getId());
	}
}
