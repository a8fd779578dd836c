/*
 * Saves three searches into an emptied HistorySearchHelper. A word saved twice must appear once,
 * at the front, so query lists the latest search first.
 */
package com.brivilio.novelfull.db;

import static org.junit.Assert.assertEquals;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.db.helper.HistorySearchHelper;
import com.brivilio.novelfull.entity.SearchCellEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** SearchAllActivity's local search history. */
@RunWith(AppTestRunner.class)
public class HistorySearchHelperTest {

	@Test
	public void aWordSearchedAgainMovesToTheTopOnce() {
		HistorySearchHelper history = HistorySearchHelper.getInstance();
		// Clearing first keeps rows from earlier tests out of the expected list.
		history.deleteAllDatas();
		history.save(cell("高血压"));
		history.save(cell("护理"));
		history.save(cell("高血压"));

		List<String> names = new ArrayList<>();
		for (SearchCellEntity cell : history.query()) {
			names.add(cell.getName());
		}
		assertEquals(List.of("高血压", "护理"), names);
	}

	private static SearchCellEntity cell(String name) {
		SearchCellEntity cell = new SearchCellEntity();
		cell.setName(name);
		return cell;
	}
}
