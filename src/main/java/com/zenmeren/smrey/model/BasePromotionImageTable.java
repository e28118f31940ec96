package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * This class holds the schema of the promotion_image table: its columns, the many-to-one link to
 * Promotion, and queries that return PromotionImage objects. The table is set to
 * TableSyncModeRead.
 */
public abstract class BasePromotionImageTable extends BaseTable{
	
	//Constantes con el nombre del modelo y nombre de la tabla en Base de datos
	public static final String PROMOTIONIMAGE_TABLE_NAME="PromotionImage";
	public static final String PROMOTIONIMAGE_SQL_TABLE_NAME="promotion_image";
	
	//Constantes con nombres de propiedades
	public static final String PROMOTIONIMAGE_PROPERTY_USERMOD="usermod";
	public static final String PROMOTIONIMAGE_PROPERTY_SIN_VERSION="sin_version";
	public static final String PROMOTIONIMAGE_PROPERTY_FECHAMOD="fechamod";
	public static final String PROMOTIONIMAGE_PROPERTY_USERBAJA="userbaja";
	public static final String PROMOTIONIMAGE_PROPERTY_IMAGELOCALPATH="imageLocalPath";
public static final String PROMOTIONIMAGE_PROPERTY_PROMOTION_ID="promotion_id";
	public static final String PROMOTIONIMAGE_PROPERTY_USERALTA="useralta";
	public static final String PROMOTIONIMAGE_PROPERTY_IMAGE="image";
	public static final String PROMOTIONIMAGE_PROPERTY_STATUS="status";
	public static final String PROMOTIONIMAGE_PROPERTY_OID="oid";
	public static final String PROMOTIONIMAGE_PROPERTY_FECHABAJA="fechabaja";
	public static final String PROMOTIONIMAGE_PROPERTY_FECHAALTA="fechaalta";
		
	//Constantes con nombres de columnas en base de datos
	public static final String PROMOTIONIMAGE_SQL_COLUMN_USERMOD="usermod";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_SIN_VERSION="sin_version";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_FECHAMOD="fechamod";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_USERBAJA="userbaja";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_IMAGELOCALPATH="imageLocalPath";
public static final String PROMOTIONIMAGE_SQL_COLUMN_PROMOTION_ID="promotion_id";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_USERALTA="useralta";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_IMAGE="image";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_STATUS="status";
	/**
	 * The oid property maps to the SQL column named id, not oid. Queries built from getSqlName
	 * therefore use id.
	 */
	public static final String PROMOTIONIMAGE_SQL_COLUMN_OID="id";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_FECHABAJA="fechabaja";
	public static final String PROMOTIONIMAGE_SQL_COLUMN_FECHAALTA="fechaalta";
	
	
	//Variables con referencias a las columnas creadas, para poder acceder a ellas desde todo el modelo
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnSinVersion;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnImageLocalPath;
public DatabaseColumn columnPromotionId;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnOid;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnFechaalta;
	
	


public static final String PROMOTIONIMAGE_PROMOTION_RELATIONSHIP_NAME="promotion";
	
	//Variables con referencias a las relaciones creadas, para poder acceder a ellas desde todo el modelo
	protected TableRelationship promotionRelationship;
	
	/**
	* Definición de la tabla
	*/
	public BasePromotionImageTable(){
		super();
		
		name=PROMOTIONIMAGE_TABLE_NAME;
		sqlTableName=PROMOTIONIMAGE_SQL_TABLE_NAME;
		
		//Descripción para las pantallas
		label="Imagen promoción"; 
		
		//Modo de sincronización
		syncMode=TableSyncMode.TableSyncModeRead;  
		
	} 
 
 
  
	@Override
	public PromotionImage createNewObject(){
		return new PromotionImage();
	}
  

	/**
	* Se definen las relaciones con otras tablas
	* Para crear las relaciones debe haberse inicializado ya el modelo entero con
	* "initColumns"
	*/  
	@Override
	public void initRelationships(){
		
		/**
		* Relación PROMOTION
		* Relación muchos a uno
		* 
		* La propiedad del modelo desde el modelo 'PromotionImage' se llama 'promotion' 
		* y la propiedad del modelo desde el modelo 'Promotion' se llama 'promotion' 
		* Cascade delete: CascadeTypeSoftDelete
		*/
		promotionRelationship=new TableRelationship();
		// This needs initColumns to have run on both tables first. The Promotion oid column and
		// columnPromotionId are read further down and would still be null before that.
		promotionRelationship.setForeignKeyTable(PromotionImageTable.getCurrent());
		promotionRelationship.setPrimaryKeyTable(PromotionTable.getCurrent());
		promotionRelationship.setName("promotion");
		promotionRelationship.setInverseName("promotion");
		promotionRelationship.setType(TableRelationshipType.ManyToOne);
		promotionRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete); 
		
		//AddPrimaryKeyColumn necesita le columna de la clave primaria indicada en la relación.
		//En este caso nos referimos a la columna 'oid' de la tabla 'Promotion'
		promotionRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).promotionTable.columnOid);
		
		//AddForeignKeyColumn necesita le columna de la clave ajena indicada en la tabla.
		//En este caso nos referimos a la columna 'promotion_id' de la tabla 'PromotionImage'
		promotionRelationship.addForeignKeyColumn(columnPromotionId);
		
		//Añadimos la relación
		addRelationship(promotionRelationship);
	}
	
	public TableRelationship getPromotionRelationship(){
		return promotionRelationship;
	} 
  
	
 
	/**
	* Se definen las columnas de la tabla en la base de datos
	* Para definir un esquema se deben crear todas las columnas antes de crear
	* las relaciones. Se puede indicar el tipo de columna, el label que muestra la aplicación...
	*/
	
	@Override
	public void initColumns(){	 

	
 
		//Columna para id en la clase PromotionImage
		columnOid = new DatabaseColumn(); 
		columnOid.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_OID);
		columnOid.setPropertyName(PROMOTIONIMAGE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// This is an autoincrementing, non-null primary key. The model wraps its value in an
		// MDFTableKey.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		
		
 
		//Columna para promotion_id en la clase PromotionImage
		columnPromotionId = new DatabaseColumn(); 
		columnPromotionId.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_PROMOTION_ID);
		columnPromotionId.setPropertyName(PROMOTIONIMAGE_PROPERTY_PROMOTION_ID);
		columnPromotionId.setLabel("Promoción");
		// This column has the PKInteger type even though it is not a key of this table. It holds a
		// Promotion oid and is nullable, so rows without a promotion are allowed.
		columnPromotionId.setDbType(DatabaseColumnType.PKInteger);
		columnPromotionId.setDbTypeString("PKINT");
		columnPromotionId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnPromotionId.setPk(false);
		columnPromotionId.setAutoincrement(false);
		columnPromotionId.setNullable(true);
		
		columnPromotionId.setAutoincrement(false);
		addColumn(columnPromotionId);
		
			
   
		//Columna para image en la clase PromotionImage
		columnImage = new DatabaseColumn(); 
		columnImage.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(PROMOTIONIMAGE_PROPERTY_IMAGE);
		columnImage.setLabel("Icono");
		columnImage.setDbType(DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);
		
		columnImage.setAutoincrement(false);
		addColumn(columnImage);
		
	
		// Automatic download and upload of the image file are both turned off for this column.
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);
  
		// This companion column holds the on-device path of the image file. It is left out of sync
		// and has no label, and setLocalFileColumn ties it to the image column.
		columnImageLocalPath=new DatabaseColumn();
		columnImageLocalPath.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(PROMOTIONIMAGE_PROPERTY_IMAGELOCALPATH);
		columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		columnImage.setLocalFileColumn(columnImageLocalPath);
		addColumn(columnImageLocalPath);
		
	 
		//Columna para status en la clase PromotionImage
		columnStatus = new DatabaseColumn(); 
		columnStatus.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(PROMOTIONIMAGE_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		
 
		//Columna para useralta en la clase PromotionImage
		columnUseralta = new DatabaseColumn(); 
		columnUseralta.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(PROMOTIONIMAGE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		
		columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		
 
		//Columna para usermod en la clase PromotionImage
		columnUsermod = new DatabaseColumn(); 
		columnUsermod.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(PROMOTIONIMAGE_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		
		columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
		
 
		//Columna para userbaja en la clase PromotionImage
		columnUserbaja = new DatabaseColumn(); 
		columnUserbaja.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(PROMOTIONIMAGE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		
 
		//Columna para fechaalta en la clase PromotionImage
		columnFechaalta = new DatabaseColumn(); 
		columnFechaalta.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(PROMOTIONIMAGE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		
 
		//Columna para fechamod en la clase PromotionImage
		columnFechamod = new DatabaseColumn(); 
		columnFechamod.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(PROMOTIONIMAGE_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		
		columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
		
 
		//Columna para fechabaja en la clase PromotionImage
		columnFechabaja = new DatabaseColumn(); 
		columnFechabaja.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(PROMOTIONIMAGE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
		
 
		//Columna para sin_version en la clase PromotionImage
		columnSinVersion = new DatabaseColumn(); 
		columnSinVersion.setSqlName(PROMOTIONIMAGE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(PROMOTIONIMAGE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		
 
		
		//Columnas especiales
		this.versionColumn=columnSinVersion;
		// Together with versionColumn above, these assignments tell the base table which columns
		// hold the version, the creation, modification and deletion dates, and the status. They
		// must run after the columns are created, or null would be stored. findOneWithColumn and
		// findWithColumn read the status column through getStatusColumn.
		this.createdAtColumn=columnFechaalta;
		this.modifiedAtColumn=columnFechamod;
		this.deletedAtColumn=columnFechabaja;
		this.statusColumn=columnStatus;

		

	}
	
	/**
	* CONVERSIÓN CON CURSOR
	*/
	@Override
	public PromotionImage buildObjectFromNativeQueryCursor(Cursor rs){
		PromotionImage object=null;
		// A row without the primary key gives null instead of an object, so the list builders
		// below can add null entries.
		if (cursorHasPrimaryKeyAndAlias(rs)){
			object = (PromotionImage)createNewObject();
			fillObjectWithNativeQueryCursor(object, rs);
		}
		 
		return object;
	}

	@Override
	public PromotionImage buildObjectFromNativeQueryCursorAndAlias(Cursor rs,String aliasName){
		PromotionImage object=null;
		if (cursorHasPrimaryKeyAndAlias(rs,aliasName)){
			object = (PromotionImage)createNewObject();
			fillObjectWithNativeQueryCursor(object, rs,aliasName);
		}
		 
		return object;
	}

	 
	/**
	* Filtros por atributo, excluyendo los registros con estado 'D'
	*/
	public PromotionImage findOneWithColumn(DatabaseColumn column,Object value){
		// The value is bound as a parameter through toString, so a null value throws
		// NullPointerException before any query runs. Rows with status 'D' are left out. Rows
		// whose status is NULL are left out as well, since in SQL NULL != 'D' is not true.
		Cursor cursor=database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName,column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart()),new String[]{value.toString()});
		try {
			// Only the first row is built, and getOrderByPart decides which row that is.
			if(cursor.moveToNext()){
				return buildObjectFromNativeQueryCursor(cursor);
			} else {
				return null;
			}
		} finally {
			// This runs on both return paths, so the cursor is closed even after a row is
			// returned.
			if (cursor!=null) cursor.close();
		}
	}
	
	/**
	* Obtiene todos los objetos que pasen un filtro, null en caso de error
	*/
	public ArrayList<PromotionImage> findWithColumn(DatabaseColumn column,Object value){
		ArrayList<PromotionImage> objects=new ArrayList<PromotionImage>();
		// This uses the same filter as findOneWithColumn. executeSelect sits outside the try, so a
		// failure there propagates instead of returning null.
		Cursor cursor=database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName,column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart()),new String[]{value.toString()});
		try {
			while (cursor.moveToNext()){
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			} 
		} catch (Exception e) {      
			// Any failure while reading rows returns null, not an empty list, so callers must tell
			// the two cases apart.
			return null;
		} finally {
			if (cursor!=null) cursor.close();
		}
		return objects;
	}
	
	/**
	 * Filtro con SQL SELECT 
	 * 
	 * @param           sqlQuery String 
	 * @return ArrayList<PromotionImage>(), null en caso de error
	 */
	public ArrayList<PromotionImage> findWithNativeSql(String sqlQuery){
		ArrayList<PromotionImage> objects=new ArrayList<PromotionImage>();
		// The SQL runs exactly as given, with no status filter, so rows marked 'D' come back if
		// the query selects them.
		Cursor cursor=database.executeSelect(sqlQuery);
		try {
			while (cursor.moveToNext()){
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			} 
		} catch (Exception e) {      
			return null;
		} finally {
			if (cursor!=null) cursor.close();
		}
		return objects;
	}
	
	/**
	 * Filtro con criterio - genera un ArrayList
	 * 
	 * @param           criteria Criteria 
	 * @return ArrayList<PromotionImage>()
	 */
	public ArrayList<PromotionImage> findWithCriteria(Criteria criteria){
		ArrayList<PromotionImage> objects=new ArrayList<PromotionImage>();
		fillArrayObjectsWithCriteria(criteria,objects);
		return objects;
	}
	
	
	/**
	 * Filtro con criterio - genera un MDFCriteriaLazyArrayList
	 * 
	 * @param           criteria Criteria 
	 * @return MDFCriteriaLazyArrayList<PromotionImage>()
	 */
	public MDFCriteriaLazyArrayList<PromotionImage> findWithCriteriaLazy(Criteria criteria){
		// The criteria and this table are handed to the list, and no rows are read in this method.
		MDFCriteriaLazyArrayList<PromotionImage> results=new MDFCriteriaLazyArrayList<PromotionImage>(criteria, this);
		return results;
	}
	
	
	/**
	 * Filtro con criterio - trae todos los elementos
	 * 
	 * @return ArrayList<PromotionImage>()
	 */
	public ArrayList<PromotionImage> findAll(){
		ArrayList<PromotionImage> objects=new ArrayList<PromotionImage>();
		Criteria criteria=new Criteria(this);
		fillArrayObjectsWithCriteria(criteria,objects);
		return objects;
	}
	
	/**
	 * Filtro con criterio - genera el objeto
	 * 
	 * @param           criteria Criteria 
	 * @return el primer PromotionImage encontrado, null si no hay ninguno
	 */
	public PromotionImage findOneWithCriteria(Criteria criteria){
		ArrayList <PromotionImage> objects=new ArrayList<PromotionImage>();
		fillArrayObjectsWithCriteria(criteria,objects);
		// Every match is loaded and only the first is kept. An empty result gives null.
		return objects.size()>0?objects.get(0):null;
	}
	 


}
