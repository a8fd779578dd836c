package com.brivilio.novelfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivilio.novelfull.entity.AccountEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BackendSmokeTest {
	@Test
	public void loginOverHttpsStoresTheUser() throws Exception {
		Backend.fresh();
		AccountEntity account = Backend.login("kangcorp", "123456");
		assertEquals("4001", account.getUid());
		assertTrue(App.getInstance().isLogin());
		assertTrue(App.getInstance().getAccount().isEnterprise());
	}
}
