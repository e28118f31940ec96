package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
* Representa la imagen de una oferta, promoción... Modelo: PromotionImage Tabla: 'promotion_image'
* Parcelable: Sí
*
* Relación con Promotion (promotion) configurada con el nombre de clave ajena 'promotion_id'
*/
public abstract class BasePromotionImage extends BaseTableObject{


	/**
	 * CONSTRUCTORES
	 */
		
	private BasePromotionImageTable thisTable=(BasePromotionImageTable)table;
	
	/**
	 * Field initializers run after this super call returns, so thisTable is read from the table
	 * set here.
	 */
	public BasePromotionImage(){
		super(PromotionImageTable.getCurrent());
	}
	
	
	/**
	 * GETTERS y SETTERS del modelo PromotionImage
	 */
	
	/**
	*La clave principal es autoincremental
	*
	* @return 		Long
	**/
	public Long getOid(){
	
		// The oid is stored wrapped in an MDFTableKey, and an unset key gives null.
		MDFTableKey value= (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return value==null ? null : (Long)value.getValue(); 
	}
	
	
	public MDFTableKey getOidAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	/**
	*La clave principal es autoincremental
	*
	* @param  		oid Long 
	**/
	public void setOid(Long oid){
	
		// A null oid stores null instead of a key. Any other value is wrapped in a key bound to
		// this table.
		valuesByColumn.put(thisTable.columnOid,oid==null?null: new MDFTableKey(oid, thisTable));
		
	}
	
	
	public void setOidWithMDFTableKey(MDFTableKey mDFTableKey){
		valuesByColumn.put(thisTable.columnOid,mDFTableKey);
	}
	
	public Long getPromotionId(){
	
		MDFTableKey value= (MDFTableKey)valuesByColumn.get(thisTable.columnPromotionId);
		// With no stored key, the id comes from a Promotion set through the relationship, or is
		// null if none is set.
		if (value==null){
			//Sin clave pero con objeto relacionado
			Promotion promotion= (Promotion)getValue(thisTable.promotionRelationship);
			return promotion!=null?promotion.getOid():null;
		} else	return (Long)value.getValue(); 
	}
	
	
	public MDFTableKey getPromotionIdAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnPromotionId);
	}
	
	public void setPromotionId(Long promotionId){
	
		valuesByColumn.put(thisTable.columnPromotionId,promotionId==null?null: new MDFTableKey(promotionId, PromotionTable.getCurrent()));
		// The cached Promotion is dropped so that getPromotion looks it up again for the new id
		// instead of returning the object for the old one.
		setValue(thisTable.promotionRelationship, null);
	}
	
	
	public void setPromotionIdWithMDFTableKey(MDFTableKey mDFTableKey){
		valuesByColumn.put(thisTable.columnPromotionId,mDFTableKey);
		// As in setPromotionId, the cached Promotion is cleared here.
		setValue(thisTable.promotionRelationship, null);
	}
	
	public String getImage(){
	
		String value= (String)valuesByColumn.get(thisTable.columnImage);
		return value;
	}
	 


	/**
	 * Método que obtiene el archivo de "image"
	 * 
	 * @return	archivo local si hay ruta local, si no el archivo de la URL de "image", o null si no tiene
	 */
	public File getImageLocalFile(){
		
		// The local path wins over the image value, and the result is null only when both are
		// null. For example, with both set, the File points at the local path.
		return getImageLocalPath()!=null?new File(getImageLocalPath()):(getImage()!=null?MDFFileManager.getInstance().getFileForMDFUrl(getImage()):null);
	}
	
	/**
	* Almacena la ruta local del archivo de la propiedad "image"
	*
	* @param  		imageLocalPath String 
	**/
	public void setImageLocalPath(String imageLocalPath){
	
		valuesByColumn.put(thisTable.columnImageLocalPath, imageLocalPath);
	}
	
	public String getImageLocalPath(){
	
		return  (String)valuesByColumn.get(thisTable.columnImageLocalPath); 
	}
	
	public void setImage(String image){
	
		valuesByColumn.put(thisTable.columnImage, image);
	}
	
	public String getStatus(){
	
		String value= (String)valuesByColumn.get(thisTable.columnStatus);
		return value;
	}
	
	
	
	public void setStatus(String status){
	
		valuesByColumn.put(thisTable.columnStatus, status);
	}
	
	public Long getUseralta(){
	
		Long value= (Long)valuesByColumn.get(thisTable.columnUseralta);
		return value;
	}
	
	
	
	public void setUseralta(Long useralta){
	
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}
	
	public Long getUsermod(){
	
		Long value= (Long)valuesByColumn.get(thisTable.columnUsermod);
		return value;
	}
	
	
	
	public void setUsermod(Long usermod){
	
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}
	
	public Long getUserbaja(){
	
		Long value= (Long)valuesByColumn.get(thisTable.columnUserbaja);
		return value;
	}
	
	
	
	public void setUserbaja(Long userbaja){
	
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}
	
	public Integer getFechaalta(){
	
		Integer value= (Integer)valuesByColumn.get(thisTable.columnFechaalta);
		return value;
	}
	
	
	
	public void setFechaalta(Integer fechaalta){
	
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}
	
	public Integer getFechamod(){
	
		Integer value= (Integer)valuesByColumn.get(thisTable.columnFechamod);
		return value;
	}
	
	
	
	public void setFechamod(Integer fechamod){
	
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}
	
	public Integer getFechabaja(){
	
		Integer value= (Integer)valuesByColumn.get(thisTable.columnFechabaja);
		return value;
	}
	
	
	
	public void setFechabaja(Integer fechabaja){
	
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}
	
	public Integer getSinVersion(){
	
		Integer value= (Integer)valuesByColumn.get(thisTable.columnSinVersion);
		return value;
	}
	
	
	
	public void setSinVersion(Integer sinVersion){
	
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}
	

	
	
	/**
	* RELACIONES CON OTROS MODELOS
	* Obtiene las relaciones según la clave ajena si está asignada
	* o en su defecto carga el objeto relacionado con una consulta
	* según el criterio de la relación
	*/
	
	public void setPromotion(Promotion aPromotion){
		if (aPromotion==null){
			setPromotionId(null);
		} else {
			setPromotionId(aPromotion.getOid());
		}
		//Registra el cambio en la relación
		if (checkRelationshipFieldChanges) addChangedRelationshipField("promotion",aPromotion);
		// This must come after setPromotionId, which clears this value. In the other order the
		// object just assigned would be wiped and getPromotion would reload it from the database.
		setValue(thisTable.promotionRelationship, aPromotion);
	}
	
	public Promotion getPromotion(){
	
		Promotion promotion= (Promotion)getValue(thisTable.promotionRelationship);
		Long idRel=getPromotionId();
		
		if (promotion!=null){
			//El objeto relacionado ya está cargado
			if (promotion.getOid()==null ? idRel==null : promotion.getOid().equals(idRel)){
				return promotion;
			} else {
				setValue(thisTable.promotionRelationship, null);
			}
		}
		 
		if (idRel!=null){
			promotion=(Promotion)PromotionTable.getCurrent().findOneByPk(idRel);
			// The lookup result is cached even when it is null, so a missing row makes this return
			// null.
			setValue(thisTable.promotionRelationship, promotion);
			return promotion;
		}
		return null;
	}
	
	
	
	/** 
	* Devuelve el objeto relacionado ya cargado, sin consultarlo
	* en la base de datos si no existe
	*/
	public Promotion getPromotionWithoutFetch(){
		return (Promotion)getValue(thisTable.promotionRelationship);
		
	}




public static final Parcelable.Creator<PromotionImage> CREATOR= new Parcelable.Creator<PromotionImage>(){

		@Override
		public PromotionImage createFromParcel(Parcel source) {
			// A parcel is rebuilt as an empty PromotionImage that readFromParcel then fills.
			PromotionImage object= new PromotionImage();
			object.readFromParcel(source);
			return object;
		}

		@Override
		public PromotionImage[] newArray(int size) {
			return new PromotionImage[size];
		}
	
};



}
