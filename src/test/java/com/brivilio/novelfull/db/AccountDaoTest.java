/*
 * Checks, through AccountDao and a raw count on DBHelper, that saving twice under the same uid
 * leaves one row. That row must hold the second save's account name and an empty password.
 */
package com.brivilio.novelfull.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.db.helper.AccountDao;
import com.brivilio.novelfull.entity.AccountEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AccountDaoTest {

	/**
	 * Each login saves the account (App.initUser): a user keeps one row, holding the latest values,
	 * and no password.
	 */
	@Test
	public void savingAnAccountAgainReplacesItsRow() {
		AccountDao.getInstance().save(account("kangcorp", "111111"));
		// Both saves use uid 4001, so the second must replace the first row rather than add one.
		AccountDao.getInstance().save(account("kangcorp2", "123456"));

		assertEquals("kangcorp2", AccountDao.getInstance().query("4001").getAccount());
		assertEquals("", AccountDao.getInstance().query("4001").getPassword());
		// The count is read straight from the table because query returns one entity and would not
		// reveal a second row.
		Cursor cursor = DBHelper.getInstance(App.getInstance()).rawQuery(
				"SELECT COUNT(*) FROM " + AccountColumn.TABLE_NAME + " WHERE user_id = ?", new String[] {"4001"});
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();
	}

	private static AccountEntity account(String name, String pwd) {
		AccountEntity account = new AccountEntity();
		account.setUid("4001");
		account.setAccount(name);
		account.setPassword(pwd);
		account.setType("4");
		return account;
	}
}
