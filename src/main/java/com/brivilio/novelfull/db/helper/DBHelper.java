/*
 * Opens cache.db at version 1 through SimpleDbHelper, passing the four entity classes whose DAOs
 * in this program share this database.
 */
package com.brivilio.novelfull.db.helper;

import android.content.Context;

import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.entity.JsonEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.simple.util.db.operation.SimpleDbHelper;

public class DBHelper extends SimpleDbHelper {

	private static final String DBNAME = "cache.db";

	private static final int DBVERSION = 1;

	private static final Class<?>[] clazz = {MallItemEntity.class,
			ConsultEntity.class, DoctorEntity.class, JsonEntity.class};

	public DBHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}

}
