/*
 * Keeps the most recently built table reachable through getCurrent, and defines fixed section key
 * values.
 */
package com.zenmeren.smrey.model;

public class BannerSectionTable extends BaseBannerSectionTable
{

	/**
	 * Each constructor call overwrites this, and it stays null until a table is built.
	 */
	private static BannerSectionTable CURRENT;
	
	public static BannerSectionTable getCurrent()
	{
		return CURRENT;
	}
	
	public BannerSectionTable()
	{
		super();
		CURRENT = this;	
	}
	
	
	/**
	 * Fixed section keys, of the same Long type as a section's oid.
	 */
	public static final Long UBICACIONES = 2L;
	public static final Long CAT_PUTO_ORO = 3L;
	public static final Long RECETAS = 4L;
	public static final Long LISTA_COMPRA = 5L;
	public static final Long PROMOCIONES = 6L;
	public static final Long SUGERENCIAS = 7L;
	public static final Long SUBCAT_PROD = 8L;
}
