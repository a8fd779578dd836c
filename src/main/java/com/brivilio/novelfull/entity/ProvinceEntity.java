/*
 * Represents a province as an ItemEntity extended with a lazily created list of cities.
 */
package com.brivilio.novelfull.entity;

import java.util.ArrayList;

public class ProvinceEntity extends ItemEntity {

	private ArrayList<CityEntity> cities;

	public void addCity(CityEntity city) {
		if (cities == null)
			cities = new ArrayList<CityEntity>();
		cities.add(city);
	}

	/**
	 * Before the first addCity this returns a new empty list on each call, so cities added to that
	 * returned list are not kept.
	 */
	public ArrayList<CityEntity> getCities() {
		if (null == cities)
			return new ArrayList<CityEntity>();
		else
			return cities;
	}

	@Override
	public String toString() {
		return "ProvinceEntity [cities=" + cities + ", toString()="
				+ super.toString() + "]";
	}
}
