package com.zenmeren.smrey.model;

import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

/**
 * This class contains all the metadata of the table AppInfo.
 */
public class AppInfoTable extends BaseAppInfoTable
{

	/**
	 * Holds the last constructed table. It is null until a table has been created, and each new
	 * construction replaces it.
	 */
	private static AppInfoTable CURRENT;
	
	public static AppInfoTable getCurrent()
	{
		return CURRENT;
	}
	
	public AppInfoTable()
	{
		super();
		CURRENT = this;	
	}
	
	/**
	 * Realiza una consulta a la bbdd para obtener la información de la
	 * aplicación. La información la contiene el objeto AppInfo devuelto.
	 * @return Información referente a la aplicación.
	 */
	public AppInfo getApplicationInfo()
	{
		// Only the first row is used. With no rows, a new empty AppInfo is returned, so the result
		// is never null and getters fall back to their defaults.
		ArrayList<AppInfo> alInfos = new ArrayList<AppInfo>();
		AppInfo info = null;
		
		alInfos.addAll(this.findAll());
		
		if (alInfos.size() > 0)
		{
			info = alInfos.get(0);
		}
		else
		{
			info = new AppInfo();
		}
		
		return info;
	}
	
	/**
	 * Devuelve en segundos el tiempo que debe pasar entre dos sincronizaciones.
	 * @return tiempo entre sincronizaciones (seg).
	 */
	public int getApplicationInfoTimeBetweenSynchronizations()
	{
		// 60 * 60 = 3600 seconds, one hour, used when the row has no Android frequency.
		int iSeconds = 60 * 60;
		AppInfo info = this.getApplicationInfo();
		
		Integer iFrequency = info.getUpdateFrequencyAndroid();
		// The stored value is returned as is, so zero or a negative value passes through
		// unchanged.
		if (iFrequency != null)
			iSeconds = iFrequency.intValue();
		
		return iSeconds;
	}

	public int getUpdateHeadBanners()
	{
		// Default of 60, used when the row has no UpdateHeadBanners value.
		int iSeconds = 60;
		AppInfo info = this.getApplicationInfo();
		if (info != null)
		{
			Integer iFrequency = info.getUpdateHeadBanners();
			if (iFrequency != null)
				iSeconds = iFrequency.intValue();
		}
		return iSeconds;
	}
	
	public String getAyudaPuntoOro()
	{
		String sInfo = "";
		AppInfo info = this.getApplicationInfo();
		if (info != null)
		{
			sInfo = StringUtils.getStringNullSafe(info.getPuntoOroInfo());
		}
		return sInfo;
	}

	public String getReglamentoPuntoOro()
	{
		String sInfo = "";
		AppInfo info = this.getApplicationInfo();
		if (info != null)
		{
			sInfo = StringUtils.getStringNullSafe(info.getPuntoOroReglamento());
		}
		return sInfo;
	}

	public int getRadioComprobacionTiendasCercanas()
	{
		// Default radius of 100, used when the row has no ShopRadiusCheck value.
		int iRadioKm = 100;
		AppInfo info = this.getApplicationInfo();
		if (info != null && info.getShopRadiusCheck() != null)
		{
			iRadioKm = info.getShopRadiusCheck().intValue();
		}
		return iRadioKm;
	}
	
	public String getCondicionesLegales()
	{
		String sCondicionesLegales = "";
		AppInfo info = this.getApplicationInfo();
		if (info != null)
		{
			sCondicionesLegales = StringUtils.getStringNullSafe(info.getLegalInfo());
		}
		return sCondicionesLegales;
	}
	
	
}
