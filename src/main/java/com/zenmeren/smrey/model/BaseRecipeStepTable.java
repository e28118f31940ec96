package com.zenmeren.smrey.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Schema for the recipe_step table: its column definitions, the many-to-one link to Recipe, and
 * finders that return RecipeStep objects.
 */
public abstract class BaseRecipeStepTable extends BaseTable {

    public static final String RECIPESTEP_TABLE_NAME = "RecipeStep";
    public static final String RECIPESTEP_SQL_TABLE_NAME = "recipe_step";
	
//Property names
    public static final String RECIPESTEP_PROPERTY_OID = "oid";
    public static final String RECIPESTEP_PROPERTY_RECIPE_ID = "recipe_id";
    public static final String RECIPESTEP_PROPERTY_SORT_ORDER = "sort_order";
    public static final String RECIPESTEP_PROPERTY_DETAIL = "detail";
    public static final String RECIPESTEP_PROPERTY_STATUS = "status";
    public static final String RECIPESTEP_PROPERTY_USERALTA = "useralta";
    public static final String RECIPESTEP_PROPERTY_USERMOD = "usermod";
    public static final String RECIPESTEP_PROPERTY_USERBAJA = "userbaja";
    public static final String RECIPESTEP_PROPERTY_FECHAALTA = "fechaalta";
    public static final String RECIPESTEP_PROPERTY_FECHAMOD = "fechamod";
    public static final String RECIPESTEP_PROPERTY_FECHABAJA = "fechabaja";
    public static final String RECIPESTEP_PROPERTY_SIN_VERSION = "sin_version";

//Column names
    public static final String RECIPESTEP_SQL_COLUMN_OID = "id";
    public static final String RECIPESTEP_SQL_COLUMN_RECIPE_ID = "recipe_id";
    public static final String RECIPESTEP_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String RECIPESTEP_SQL_COLUMN_DETAIL = "detail";
    public static final String RECIPESTEP_SQL_COLUMN_STATUS = "status";
    public static final String RECIPESTEP_SQL_COLUMN_USERALTA = "useralta";
    public static final String RECIPESTEP_SQL_COLUMN_USERMOD = "usermod";
    public static final String RECIPESTEP_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String RECIPESTEP_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String RECIPESTEP_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String RECIPESTEP_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String RECIPESTEP_SQL_COLUMN_SIN_VERSION = "sin_version";

//Columns
	public DatabaseColumn columnOid;
	public DatabaseColumn columnRecipeId;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnDetail;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

//Relationships
	protected TableRelationship recipeRelationship;

//Relationship names
	public static final String RECIPESTEP_RECIPE_RELATIONSHIP_NAME = "recipe";

    public BaseRecipeStepTable() {
        super();
        this.name = RECIPESTEP_TABLE_NAME;
        this.sqlTableName = RECIPESTEP_SQL_TABLE_NAME;
        this.label = "Paso preparación receta";
    this.syncMode = TableSyncMode.TableSyncModeRead;
    }
    
    @Override
    public RecipeStep createNewObject() {
        return new RecipeStep();
    }

    @Override
    public void initRelationships() {
        // initColumns must have run before this, because columnRecipeId is added below as the
        // foreign key column and would otherwise be null.
        recipeRelationship = new TableRelationship();
        recipeRelationship.setForeignKeyTable(RecipeStepTable.getCurrent());
        recipeRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
        recipeRelationship.setName(RECIPESTEP_RECIPE_RELATIONSHIP_NAME);
        recipeRelationship.setInverseName("recipe");
        recipeRelationship.setType(TableRelationshipType.ManyToOne);
    recipeRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
        // The cast requires database to be a BaseSMReyDatabase whose recipe table already has its
        // columns. Any other database type throws ClassCastException.
        recipeRelationship.addPrimaryKeyColumn( ((BaseSMReyDatabase)database).recipeTable.columnOid);
	        recipeRelationship.addForeignKeyColumn(columnRecipeId);
    addRelationship(recipeRelationship);
    }

	public TableRelationship getRecipeRelationship() {
	    return recipeRelationship;
	}    

	@Override
    public void initColumns() {

	    // Each column is created, configured and then registered with addColumn, in this order of
	    // declaration.
	    columnOid = new DatabaseColumn();
	    columnOid.setSqlName(RECIPESTEP_SQL_COLUMN_OID);
	    columnOid.setPropertyName(RECIPESTEP_PROPERTY_OID);
	    columnOid.setLabel("Oid");
	    columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnOid.setPk(true);
	    columnOid.setNullable(false);
	    columnOid.setAutoincrement(true);
		addColumn(columnOid);
	    // This is typed PKInteger like the oid, though not a key of this table, because it holds a
	    // Recipe primary key. BaseRecipeStep reads its value as an MDFTableKey.
	    columnRecipeId = new DatabaseColumn();
	    columnRecipeId.setSqlName(RECIPESTEP_SQL_COLUMN_RECIPE_ID);
	    columnRecipeId.setPropertyName(RECIPESTEP_PROPERTY_RECIPE_ID);
	    columnRecipeId.setLabel("Receta");
	    columnRecipeId.setDbType(DatabaseColumnType.PKInteger);
        columnRecipeId.setDbTypeString("PKINT");
        columnRecipeId.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnRecipeId.setPk(false);
	    columnRecipeId.setAutoincrement(false);
	    columnRecipeId.setNullable(true);
	    columnRecipeId.setAutoincrement(false);
		addColumn(columnRecipeId);
	    columnSortOrder = new DatabaseColumn();
	    columnSortOrder.setSqlName(RECIPESTEP_SQL_COLUMN_SORT_ORDER);
	    columnSortOrder.setPropertyName(RECIPESTEP_PROPERTY_SORT_ORDER);
	    columnSortOrder.setLabel("Orden");
	    columnSortOrder.setDbType(DatabaseColumnType.Integer);
        columnSortOrder.setDbTypeString("INTEGER");
        columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnSortOrder.setPk(false);
	    columnSortOrder.setAutoincrement(false);
	    columnSortOrder.setNullable(true);
	    columnSortOrder.setAutoincrement(false);
		addColumn(columnSortOrder);
	    columnDetail = new DatabaseColumn();
	    columnDetail.setSqlName(RECIPESTEP_SQL_COLUMN_DETAIL);
	    columnDetail.setPropertyName(RECIPESTEP_PROPERTY_DETAIL);
	    columnDetail.setLabel("Descripción");
	    columnDetail.setDbType(DatabaseColumnType.Text);
        columnDetail.setDbTypeString("TEXT");
        columnDetail.setSqliteType(SqliteDatabaseColumnType.Text);
	    columnDetail.setPk(false);
	    columnDetail.setAutoincrement(false);
	    columnDetail.setNullable(true);
	    columnDetail.setAutoincrement(false);
		addColumn(columnDetail);
	    columnStatus = new DatabaseColumn();
	    columnStatus.setSqlName(RECIPESTEP_SQL_COLUMN_STATUS);
	    columnStatus.setPropertyName(RECIPESTEP_PROPERTY_STATUS);
	    columnStatus.setLabel("Status");
	    columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
	    columnStatus.setPk(false);
	    columnStatus.setAutoincrement(false);
	    columnStatus.setNullable(true);
	    columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
	    columnUseralta = new DatabaseColumn();
	    columnUseralta.setSqlName(RECIPESTEP_SQL_COLUMN_USERALTA);
	    columnUseralta.setPropertyName(RECIPESTEP_PROPERTY_USERALTA);
	    columnUseralta.setLabel("Useralta");
	    columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnUseralta.setPk(false);
	    columnUseralta.setAutoincrement(false);
	    columnUseralta.setNullable(true);
	    columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
	    columnUsermod = new DatabaseColumn();
	    columnUsermod.setSqlName(RECIPESTEP_SQL_COLUMN_USERMOD);
	    columnUsermod.setPropertyName(RECIPESTEP_PROPERTY_USERMOD);
	    columnUsermod.setLabel("Usermod");
	    columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnUsermod.setPk(false);
	    columnUsermod.setAutoincrement(false);
	    columnUsermod.setNullable(true);
	    columnUsermod.setAutoincrement(false);
		addColumn(columnUsermod);
	    columnUserbaja = new DatabaseColumn();
	    columnUserbaja.setSqlName(RECIPESTEP_SQL_COLUMN_USERBAJA);
	    columnUserbaja.setPropertyName(RECIPESTEP_PROPERTY_USERBAJA);
	    columnUserbaja.setLabel("Userbaja");
	    columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnUserbaja.setPk(false);
	    columnUserbaja.setAutoincrement(false);
	    columnUserbaja.setNullable(true);
	    columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
	    columnFechaalta = new DatabaseColumn();
	    columnFechaalta.setSqlName(RECIPESTEP_SQL_COLUMN_FECHAALTA);
	    columnFechaalta.setPropertyName(RECIPESTEP_PROPERTY_FECHAALTA);
	    columnFechaalta.setLabel("Fechaalta");
	    columnFechaalta.setDbType(DatabaseColumnType.Integer);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnFechaalta.setPk(false);
	    columnFechaalta.setAutoincrement(false);
	    columnFechaalta.setNullable(true);
	    columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
	    columnFechamod = new DatabaseColumn();
	    columnFechamod.setSqlName(RECIPESTEP_SQL_COLUMN_FECHAMOD);
	    columnFechamod.setPropertyName(RECIPESTEP_PROPERTY_FECHAMOD);
	    columnFechamod.setLabel("Fechamod");
	    columnFechamod.setDbType(DatabaseColumnType.Integer);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnFechamod.setPk(false);
	    columnFechamod.setAutoincrement(false);
	    columnFechamod.setNullable(true);
	    columnFechamod.setAutoincrement(false);
		addColumn(columnFechamod);
	    columnFechabaja = new DatabaseColumn();
	    columnFechabaja.setSqlName(RECIPESTEP_SQL_COLUMN_FECHABAJA);
	    columnFechabaja.setPropertyName(RECIPESTEP_PROPERTY_FECHABAJA);
	    columnFechabaja.setLabel("Fechabaja");
	    columnFechabaja.setDbType(DatabaseColumnType.Integer);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnFechabaja.setPk(false);
	    columnFechabaja.setAutoincrement(false);
	    columnFechabaja.setNullable(true);
	    columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
	    columnSinVersion = new DatabaseColumn();
	    columnSinVersion.setSqlName(RECIPESTEP_SQL_COLUMN_SIN_VERSION);
	    columnSinVersion.setPropertyName(RECIPESTEP_PROPERTY_SIN_VERSION);
	    columnSinVersion.setLabel("Sin_version");
	    columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
	    columnSinVersion.setPk(false);
	    columnSinVersion.setAutoincrement(false);
	    columnSinVersion.setNullable(true);
	    columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// These assign the framework roles of version, creation date, modification date, deletion
		// date and status to the columns created above. They must reference the same instances
		// passed to addColumn.
		versionColumn=columnSinVersion;
		createdAtColumn=columnFechaalta;
		modifiedAtColumn=columnFechamod;
		deletedAtColumn=columnFechabaja;
		statusColumn=columnStatus;
		// sort_order is the only sort column registered for this table.
		sortColumns.add(new SortColumn(columnSortOrder,true));
	}

	/**
	* Devuelve un objeto a partir de un cursor con el resultado de una consulta nativa SQL. El cursor DEBE implementar
	* las columnas de tipo PK y el alias también debrá estar implementado en la consulta.
	*/
    @Override
    public RecipeStep buildObjectFromNativeQueryCursor(Cursor cursor) {
        RecipeStep object;
        // A cursor without the primary key or alias columns yields null rather than an exception.
        if(!cursorHasPrimaryKeyAndAlias(cursor)) {
            object = null;
        } else {
            object = createNewObject();
            //Recorremos todas las columnas que se hayan incluido en el cursor
            fillObjectWithNativeQueryCursor(object, cursor);
        }
        return object;
    }

	/**
	* Devuelve un objeto a partir de un cursor con el resultado de una consulta nativa SQL. El cursor DEBE implementar
	* las columnas de tipo PK. Para cada columna y relación se buscará una columna con alias aliasWithNativeQuery+nombre_columna
	* que corresponderá al literal de find especificado
	*/
    @Override
    public RecipeStep buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String aliasWithNativeQuery) {
        RecipeStep object;
        // Every column is looked up as aliasWithNativeQuery followed by its column name. Without
        // the prefixed primary key the result is null.
        if(!cursorHasPrimaryKeyAndAlias(cursor, aliasWithNativeQuery)) {
            object = null;
        } else {
            object = createNewObject();
            //Recorremos todas las columnas que se hayan incluido en el cursor
            fillObjectWithNativeQueryCursor(object, cursor, aliasWithNativeQuery);
        }
        return object;
    }

	/**
	* Obtiene el primer registro de la tabla que cumple la condición. El resto de registros se ignoran en caso de
	* que se obtengan más de uno para los parámetros especificados. Si no se encuentra ninguno se devuelve null.
	*
	* @param correspondingColumn Columna con la que buscar
	* @param value valor con el que buscar
	* @return Registro correspondientes a las condiciones de búsqueda
	*/
	public RecipeStep findOneWithColumn(DatabaseColumn correspondingColumn, Object value) {
		// Only value is bound, passed as its toString() text, so value must not be null and a Long
		// 42 is bound as "42". Rows with status 'D' are skipped. By SQL comparison rules a row
		// with a NULL status is skipped too, since NULL != 'D' is never true. Errors are not
		// caught here and reach the caller, but the finally block still closes the cursor.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, correspondingColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{ value.toString() });
		try {
			// Only the first row is read, and any further matches are ignored.
			if(cursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(cursor);
			} else {
				return null;
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	* Obtiene todos los registro de la tabla que cumple la condición.
	* En caso de que no se encuentre ningún registro se devolverá un ArrayList vacío.
	* En caso de error se devuelve null.
	*
	* @param correspondingColumn Columna con la que buscar
	* @param value valor con el que buscar
	* @return Registro correspondientes a las condiciones de búsqueda
	*/
	public ArrayList<RecipeStep> findWithColumn(DatabaseColumn correspondingColumn, Object value) {
		ArrayList<RecipeStep> objects = new ArrayList<RecipeStep>();
		// Same query and the same non-null rule for value as findOneWithColumn.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, correspondingColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{ value.toString() });
		try {
			while(cursor.moveToNext()) {
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch(Exception exception) {
			// Any exception while reading becomes a null result. Callers must tell null (failure)
			// apart from an empty list (no matching rows).
			return null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}

	/**
	* Obtiene todos los registros disponibles para la consulta parseada como un String.
	* En caso de que no se encuentre ningún registro se devolverá un ArrayList vacío.
	* En caso de error se devuelve null.
	*
	* @param sql Consulta SQL nativa
	* @return Registros correspondientes a las condiciones de búsqueda
	*/
	public ArrayList<RecipeStep> findWithNativeSql(String sql) {
		ArrayList<RecipeStep> objects = new ArrayList<RecipeStep>();
		// The sql runs exactly as given, with no bound arguments and no status filter added.
		Cursor cursor = database.executeSelect(sql);
		try {
			while(cursor.moveToNext()) {
				// If the query does not select the primary key, buildObjectFromNativeQueryCursor
				// returns null, and a null entry is added for that row.
				objects.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch(Exception exception) {
			return null;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}

	/**
	* Obtiene todos los registros disponibles con los parámetros satisfechos por el {@link Criteria}.
	* En caso de que no exista ninguno se devuelve un  ArrayList vacío.
	*
	* @param criteria parámetros con los que se realizará la búsqueda
	* @return ArrayList con las entidades pedidas
	*/
	public ArrayList<RecipeStep> findWithCriteria(Criteria criteria) {
		ArrayList<RecipeStep> objects = new ArrayList<RecipeStep>();		
		// No exception is caught here, so failures inside fillArrayObjectsWithCriteria reach the
		// caller instead of returning null.
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

	/**
	* Obtiene de forma perezosa todos los registros disponibles con los parámetros satisfechos por el {@link Criteria}.
	*
	* @param criteria parámetros con los que se realizará la búsqueda
	* @return lista perezosa con las entidades pedidas
	*/
	public MDFCriteriaLazyArrayList<RecipeStep> findWithCriteriaLazy(Criteria criteria) {
                MDFCriteriaLazyArrayList<RecipeStep> results = new MDFCriteriaLazyArrayList<>(criteria, this);
		return results;
	}

	/**
	* Obtiene el primer registro disponible con los parámetros satisfechos por el {@link Criteria}.
	* En caso de que no exista ninguno se devuelve null.
	*
	* @param criteria parámetros con los que se realizará la búsqueda
	* @return primer resultado obtenido
	*/
	public RecipeStep findOneWithCriteria(Criteria criteria) {
		ArrayList<RecipeStep> objects = new ArrayList<RecipeStep>();		
		// Every matching row is loaded and only index 0 is kept. An empty result gives null.
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects.size() > 0 ? objects.get(0) : null;
	}

	/**
	* Devuelve todos los registos almacenados en la tabla.
	*
	* @return Todos los registros de la tabla.
	*/
	public ArrayList<RecipeStep> findAll() {
		ArrayList<RecipeStep> objects = new ArrayList<RecipeStep>();
		// A Criteria with no conditions added, so no filter is applied here before filling the
		// list.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, objects);
		return objects;
	}

}
