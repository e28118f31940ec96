/*
 * Supplies the two pages of a recipe pager: ingredients at position 0 and preparation at position
 * 1. Both fragments are built in the constructor from the same recipe, each given its position as
 * the section index. getItem returns those same two instances every time.
 */
package com.zenmeren.smrey.recetas.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.recetas.RecetaSectionFragment;

/**
 * Adapter del pager con las secciones de la receta (ingredientes y preparación)
 * 
 */
public class RecetaSectionPager extends FragmentStatePagerAdapter {

	public static final int INGREDIENTES_POSITION = 0;
	public static final int PREPARACION_POSITION = 1;
	private RecetaSectionFragment m_frgIngredientes;
	private RecetaSectionFragment m_frgPreparacion;

	public RecetaSectionPager(FragmentManager fm, Recipe receta) {
		super(fm);
		this.m_frgIngredientes = RecetaSectionFragment.newInstance(
				INGREDIENTES_POSITION, receta);
		this.m_frgPreparacion = RecetaSectionFragment.newInstance(
				PREPARACION_POSITION, receta);
	}

	@Override
	public int getCount() {
		// Fixed at two, one page per position constant; this also keeps getItem from being asked
		// for any other position.
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment m_fResult = null;

		// Any position other than 0 or 1 leaves the result null.
		switch (position) {
		case INGREDIENTES_POSITION:
			m_fResult = this.m_frgIngredientes;
			break;
		case PREPARACION_POSITION:
			m_fResult = this.m_frgPreparacion;
			break;
		}

		return m_fResult;
	}
}
