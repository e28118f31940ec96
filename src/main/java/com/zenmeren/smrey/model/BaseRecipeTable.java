/*
 * Describes the Recipe table for the mapping framework, which maps rows to Recipe objects and
 * queries them. The constructor sets only the table's names, label and read sync mode. initColumns
 * builds the fifteen column descriptors and registers them, then marks the control columns.
 * initRelationships reads the column fields of this table and of the related tables, so it relies
 * on every table's initColumns having run first, and on database being a BaseSMReyDatabase. The
 * finder methods either run SQL through database and turn each cursor row into a Recipe, or hand a
 * Criteria to the inherited fill routine.
 */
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
 * Define la tabla <b>Recipe</b> del modelo (normalmente se encuentra en la
 * base de datos con el nombre <b>recipe</b>).
 */
public abstract class BaseRecipeTable extends BaseTable {

	/** Código de tabla: <b>Recipe</b>. */
	public static final String RECIPE_TABLE_NAME = "Recipe";

    /**
     * Physical table name; the constructor copies it into sqlTableName, and findOneWithColumn and
     * findWithColumn put that value into the FROM clause of their SQL.
     */
    public static final String RECIPE_SQL_TABLE_NAME = "recipe";

	/** Clave primaria de tabla: <i>oid</i>. */
	public static final String RECIPE_PROPERTY_OID = "oid";

	/** Clave primaria de tabla: <b>id</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_OID = "id";


	/** Columna <b>name</b>: <i>name</i>. */
	public static final String RECIPE_PROPERTY_NAME = "name";

	/** Columna <b>name</b>: <b>name</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_NAME = "name";


	/** Columna <b>num_people</b>: <i>num_people</i>. */
	public static final String RECIPE_PROPERTY_NUM_PEOPLE = "num_people";

	/** Columna <b>num_people</b>: <b>num_people</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_NUM_PEOPLE = "num_people";


	/** Columna <b>image</b>: <i>image</i>. */
	public static final String RECIPE_PROPERTY_IMAGE = "image";

	/** Columna <b>image</b>: <b>image</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_IMAGE = "image";


	/** Columna <b>imageLocalPath</b>: <i>imageLocalPath</i>. */
	public static final String RECIPE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";

	/** Columna <b>imageLocalPath</b>: <b>imageLocalPath</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";


	/** Columna <b>recipe_time</b>: <i>recipe_time</i>. */
	public static final String RECIPE_PROPERTY_RECIPE_TIME = "recipe_time";

	/** Columna <b>recipe_time</b>: <b>recipe_time</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_RECIPE_TIME = "recipe_time";


	/** Columna <b>category_id</b>: <i>category_id</i>. */
	public static final String RECIPE_PROPERTY_CATEGORY_ID = "category_id";

	/** Columna <b>category_id</b>: <b>category_id</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_CATEGORY_ID = "category_id";


	/** Columna <b>status</b>: <i>status</i>. */
	public static final String RECIPE_PROPERTY_STATUS = "status";

	/** Columna <b>status</b>: <b>status</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_STATUS = "status";


	/** Columna <b>useralta</b>: <i>useralta</i>. */
	public static final String RECIPE_PROPERTY_USERALTA = "useralta";

	/** Columna <b>useralta</b>: <b>useralta</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_USERALTA = "useralta";


	/** Columna <b>usermod</b>: <i>usermod</i>. */
	public static final String RECIPE_PROPERTY_USERMOD = "usermod";

	/** Columna <b>usermod</b>: <b>usermod</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_USERMOD = "usermod";


	/** Columna <b>userbaja</b>: <i>userbaja</i>. */
	public static final String RECIPE_PROPERTY_USERBAJA = "userbaja";

	/** Columna <b>userbaja</b>: <b>userbaja</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_USERBAJA = "userbaja";


	/** Columna <b>fechaalta</b>: <i>fechaalta</i>. */
	public static final String RECIPE_PROPERTY_FECHAALTA = "fechaalta";

	/** Columna <b>fechaalta</b>: <b>fechaalta</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_FECHAALTA = "fechaalta";


	/** Columna <b>fechamod</b>: <i>fechamod</i>. */
	public static final String RECIPE_PROPERTY_FECHAMOD = "fechamod";

	/** Columna <b>fechamod</b>: <b>fechamod</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_FECHAMOD = "fechamod";


	/** Columna <b>fechabaja</b>: <i>fechabaja</i>. */
	public static final String RECIPE_PROPERTY_FECHABAJA = "fechabaja";

	/** Columna <b>fechabaja</b>: <b>fechabaja</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_FECHABAJA = "fechabaja";


	/** Columna <b>sin_version</b>: <i>sin_version</i>. */
	public static final String RECIPE_PROPERTY_SIN_VERSION = "sin_version";

	/** Columna <b>sin_version</b>: <b>sin_version</b> de la BBDD. */
	public static final String RECIPE_SQL_COLUMN_SIN_VERSION = "sin_version";


	/**
	 * Etiqueta para la relación a <i>headBanners</i> donde <b>HeadBanner.recipe</b> =
	 * <b>Recipe</b>.
	 */
	public static final String RECIPE_HEADBANNERS_RELATIONSHIP_NAME = "headBanners";
	
	/**
	 * Etiqueta para la relación a <i>banners</i> donde <b>Banner.recipe</b> =
	 * <b>Recipe</b>.
	 */
	public static final String RECIPE_BANNERS_RELATIONSHIP_NAME = "banners";
	
	/**
	 * Etiqueta para la relación a <i>recipeItems</i> donde <b>RecipeItem.recipe</b> =
	 * <b>Recipe</b>.
	 */
	public static final String RECIPE_RECIPEITEMS_RELATIONSHIP_NAME = "recipeItems";
	
	/**
	 * Etiqueta para la relación a <i>recipeSteps</i> donde <b>RecipeStep.recipe</b> =
	 * <b>Recipe</b>.
	 */
	public static final String RECIPE_RECIPESTEPS_RELATIONSHIP_NAME = "recipeSteps";
	
	/**
	 * Etiqueta para la relación a <i>targets</i> donde <b>Target.recipe</b> =
	 * <b>Recipe</b>.
	 */
	public static final String RECIPE_TARGETS_RELATIONSHIP_NAME = "targets";
	
	/**
	 * Etiqueta para la relación a <i>category</i> donde <b>Recipe.category_id</b> equivale a <b>RecipeCategory.id</b>.
	 */
	public static final String RECIPE_CATEGORY_RELATIONSHIP_NAME = "category";
	

	/**
	 * Columna <b>id</b>: <i>oid</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Oid<br>
	 * <b>NULBLE:</b> NO<br>
	 * <b>AUTOINCREMENT:</b> SI<br>
	 */
	public DatabaseColumn columnOid;

	/**
	 * Columna <b>name</b>: <i>name</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Nombre<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnName;

	/**
	 * Columna <b>num_people</b>: <i>num_people</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Nº de personas<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnNumPeople;

	/**
	 * Columna <b>image</b>: <i>image</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Imagen<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnImage;
	
	/** Columna local <b>imageLocalPath</b> asociada a la columna {@link BaseRecipeTable#columnImage}. */
	public DatabaseColumn columnImageLocalPath;

	/**
	 * Columna <b>recipe_time</b>: <i>recipe_time</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Minutos que tarda en prepararse la receta<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnRecipeTime;

	/**
	 * Columna <b>category_id</b>: <i>category_id</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Tipo de receta<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnCategoryId;

	/**
	 * Columna <b>status</b>: <i>status</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Status<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnStatus;

	/**
	 * Columna <b>useralta</b>: <i>useralta</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Useralta<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnUseralta;

	/**
	 * Columna <b>usermod</b>: <i>usermod</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Usermod<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnUsermod;

	/**
	 * Columna <b>userbaja</b>: <i>userbaja</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Userbaja<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnUserbaja;

	/**
	 * Columna <b>fechaalta</b>: <i>fechaalta</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Fechaalta<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnFechaalta;

	/**
	 * Columna <b>fechamod</b>: <i>fechamod</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Fechamod<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnFechamod;

	/**
	 * Columna <b>fechabaja</b>: <i>fechabaja</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Fechabaja<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnFechabaja;

	/**
	 * Columna <b>sin_version</b>: <i>sin_version</i>.<br>
	 * <br>
	 * <b>LABEL:</b> Sin_version<br>
	 * <b>NULBLE:</b> SI<br>
	 * <b>AUTOINCREMENT:</b> NO<br>
	 */
	public DatabaseColumn columnSinVersion;

	/**
	 * Relación a <i>headBanners</i> donde <i>HeadBanner.recipe_id</i> = <i>Recipe</i>.<br>
	 * Las claves primarias de esta relación son: <b>Recipe.id</b> y las
	 * claves foráneas: <b>HeadBanner.recipe_id</b>.
	 */
	protected TableRelationship headBannersRelationship;
	
	/**
	 * Relación a <i>banners</i> donde <i>Banner.recipe_id</i> = <i>Recipe</i>.<br>
	 * Las claves primarias de esta relación son: <b>Recipe.id</b> y las
	 * claves foráneas: <b>Banner.recipe_id</b>.
	 */
	protected TableRelationship bannersRelationship;
	
	/**
	 * Relación a <i>recipeItems</i> donde <i>RecipeItem.recipe_id</i> = <i>Recipe</i>.<br>
	 * Las claves primarias de esta relación son: <b>Recipe.id</b> y las
	 * claves foráneas: <b>RecipeItem.recipe_id</b>.
	 */
	protected TableRelationship recipeItemsRelationship;
	
	/**
	 * Relación a <i>recipeSteps</i> donde <i>RecipeStep.recipe_id</i> = <i>Recipe</i>.<br>
	 * Las claves primarias de esta relación son: <b>Recipe.id</b> y las
	 * claves foráneas: <b>RecipeStep.recipe_id</b>.
	 */
	protected TableRelationship recipeStepsRelationship;
	
	/**
	 * Relación a <i>targets</i> donde <i>Target.recipe_id</i> = <i>Recipe</i>.<br>
	 * Las claves primarias de esta relación son: <b>Recipe.id</b> y las
	 * claves foráneas: <b>Target.recipe_id</b>.
	 */
	protected TableRelationship targetsRelationship;
	
	/**
	 * Relación a <i>category</i> donde <i>Recipe.category_id</i> = <i>RecipeCategory.id</i>.<br>
	 * Las claves primarias de esta relación son: <b>RecipeCategory.id</b> y las
	 * claves foráneas: <b>Recipe.category_id</b>.
	 */
	protected TableRelationship categoryRelationship;

	/**
	 * Sets only identity metadata: the logical name, the SQL name and the display label. Columns
	 * and relationships are built later by initColumns and initRelationships, so their fields stay
	 * null until those run.
	 */
	public BaseRecipeTable() {
		super();
		this.name = RECIPE_TABLE_NAME;
		this.sqlTableName = RECIPE_SQL_TABLE_NAME;
		this.label = "Receta";

		// Read is the only sync mode this table sets; how it is applied is left to the framework.
		this.syncMode = TableSyncMode.TableSyncModeRead;

	}

	/**
	 * Factory used by both cursor builders below. The covariant Recipe return type lets the
	 * finders add its results to Recipe lists without casts.
	 */
	@Override
	public Recipe createNewObject() {
		return new Recipe();
	}

	/**
	 * Registers six relationships, each built the same way: both tables, the name, the inverse
	 * name, the type, the cascade, the key columns, then addRelationship. Five are one-to-many
	 * with Recipe on the primary-key side and the inverse name "recipe". The last, category, is
	 * many-to-one with Recipe on the foreign-key side. Each foreign-key column is read from
	 * another table through the database, so those tables must already have their columns built.
	 */
	@Override
	public void initRelationships() {
		
		this.headBannersRelationship = new TableRelationship();
		// The primary-key table comes from RecipeTable.getCurrent() rather than this. The
		// primary-key column, however, is this instance's columnOid.
		this.headBannersRelationship.setForeignKeyTable(HeadBannerTable.getCurrent());
		this.headBannersRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.headBannersRelationship.setName(RECIPE_HEADBANNERS_RELATIONSHIP_NAME);
		this.headBannersRelationship.setInverseName("recipe");
		this.headBannersRelationship.setType(TableRelationshipType.OneToMany);
		// NoAction is set for headBanners, banners and targets. recipeItems, recipeSteps and
		// category use SoftDelete instead.
		this.headBannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		this.headBannersRelationship.addPrimaryKeyColumn(columnOid);
		// The cast to BaseSMReyDatabase throws ClassCastException if database holds another type.
		// The result is also null if headBannerTable has not yet run initColumns.
		this.headBannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).headBannerTable.columnRecipeId);
		
		this.addRelationship(headBannersRelationship);
		
		/*------------------------------------------------------------*/
		this.bannersRelationship = new TableRelationship();
		this.bannersRelationship.setForeignKeyTable(BannerTable.getCurrent());
		this.bannersRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.bannersRelationship.setName(RECIPE_BANNERS_RELATIONSHIP_NAME);
		this.bannersRelationship.setInverseName("recipe");
		this.bannersRelationship.setType(TableRelationshipType.OneToMany);
		this.bannersRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		this.bannersRelationship.addPrimaryKeyColumn(columnOid);
		// Same pattern as headBanners: the foreign key is the recipe id column of bannerTable,
		// matched against this table's columnOid.
		this.bannersRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).bannerTable.columnRecipeId);
		
		this.addRelationship(bannersRelationship);
		
		/*------------------------------------------------------------*/
		this.recipeItemsRelationship = new TableRelationship();
		this.recipeItemsRelationship.setForeignKeyTable(RecipeItemTable.getCurrent());
		this.recipeItemsRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.recipeItemsRelationship.setName(RECIPE_RECIPEITEMS_RELATIONSHIP_NAME);
		this.recipeItemsRelationship.setInverseName("recipe");
		this.recipeItemsRelationship.setType(TableRelationshipType.OneToMany);
		// Unlike banners, recipe items use the soft-delete cascade, so the framework treats them
		// as dependent on the recipe for deletions.
		this.recipeItemsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		
		this.recipeItemsRelationship.addPrimaryKeyColumn(columnOid);
		// This links recipeItemTable's columnRecipeId to columnOid. The related table must be
		// built before this call.
		this.recipeItemsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).recipeItemTable.columnRecipeId);
		
		this.addRelationship(recipeItemsRelationship);
		
		/*------------------------------------------------------------*/
		this.recipeStepsRelationship = new TableRelationship();
		this.recipeStepsRelationship.setForeignKeyTable(RecipeStepTable.getCurrent());
		this.recipeStepsRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.recipeStepsRelationship.setName(RECIPE_RECIPESTEPS_RELATIONSHIP_NAME);
		this.recipeStepsRelationship.setInverseName("recipe");
		this.recipeStepsRelationship.setType(TableRelationshipType.OneToMany);
		// Recipe steps also take the soft-delete cascade, like recipe items.
		this.recipeStepsRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		
		this.recipeStepsRelationship.addPrimaryKeyColumn(columnOid);
		this.recipeStepsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).recipeStepTable.columnRecipeId);
		
		this.addRelationship(recipeStepsRelationship);
		
		/*------------------------------------------------------------*/
		this.targetsRelationship = new TableRelationship();
		this.targetsRelationship.setForeignKeyTable(TargetTable.getCurrent());
		this.targetsRelationship.setPrimaryKeyTable(RecipeTable.getCurrent());
		this.targetsRelationship.setName(RECIPE_TARGETS_RELATIONSHIP_NAME);
		this.targetsRelationship.setInverseName("recipe");
		this.targetsRelationship.setType(TableRelationshipType.OneToMany);
		// Targets use NoAction, like both banner relationships.
		this.targetsRelationship.setCascadeType(CascadeType.CascadeTypeNoAction);
		
		this.targetsRelationship.addPrimaryKeyColumn(columnOid);
		this.targetsRelationship.addForeignKeyColumn(((BaseSMReyDatabase)database).targetTable.columnRecipeId);
		
		this.addRelationship(targetsRelationship);
		
		
		/*------------------------------------------------------------*/
		this.categoryRelationship = new TableRelationship();
		// The roles are reversed here. Recipe is the foreign-key table and RecipeCategory holds
		// the primary key, because each recipe points to one category through category_id.
		this.categoryRelationship.setForeignKeyTable(RecipeTable.getCurrent());
		this.categoryRelationship.setPrimaryKeyTable(RecipeCategoryTable.getCurrent());
		this.categoryRelationship.setName(RECIPE_CATEGORY_RELATIONSHIP_NAME);
		// The inverse name equals the relationship name, "category", rather than "recipe" as in
		// the five relationships above.
		this.categoryRelationship.setInverseName("category");
		this.categoryRelationship.setType(TableRelationshipType.ManyToOne);
		// The soft-delete cascade is also set on this many-to-one link. Its effect across the link
		// is decided by the framework's handling of CascadeTypeSoftDelete.
		this.categoryRelationship.setCascadeType(CascadeType.CascadeTypeSoftDelete);
		
		// The primary key is recipeCategoryTable's columnOid, and the foreign key is this table's
		// columnCategoryId. That is why initColumns declares category_id as PKInteger even though
		// it is not this table's key.
		this.categoryRelationship.addPrimaryKeyColumn(((BaseSMReyDatabase)database).recipeCategoryTable.columnOid);
		this.categoryRelationship.addForeignKeyColumn(columnCategoryId);
		
		this.addRelationship(categoryRelationship);
	}
	
	/**
	 * This getter and the five that follow return the fields set by initRelationships. They return
	 * null if it has not run.
	 */
	public TableRelationship getHeadBannersRelationship() {
		return headBannersRelationship;
	}
	
	public TableRelationship getBannersRelationship() {
		return bannersRelationship;
	}
	
	public TableRelationship getRecipeItemsRelationship() {
		return recipeItemsRelationship;
	}
	
	public TableRelationship getRecipeStepsRelationship() {
		return recipeStepsRelationship;
	}
	
	public TableRelationship getTargetsRelationship() {
		return targetsRelationship;
	}
	public TableRelationship getCategoryRelationship() {
		return categoryRelationship;
	}
	
	

	/**
	 * Builds each column in order: SQL name, property name, label, framework type, type string,
	 * SQLite type, key flag, nullability and autoincrement, then registers it with addColumn.
	 * Fifteen columns are added. Only oid is a primary key and non-nullable; all the others accept
	 * null.
	 */
	@Override
	public void initColumns() {
		
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(RECIPE_SQL_COLUMN_OID);
		columnOid.setPropertyName(RECIPE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// Oid is the only column marked both pk and autoincrement. Its SQL name is "id" while its
		// property name is "oid", so cursors and objects use different names for the same value.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);

		this.addColumn(columnOid);

		columnName = new DatabaseColumn();
		columnName.setSqlName(RECIPE_SQL_COLUMN_NAME);
		columnName.setPropertyName(RECIPE_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);

		columnName.setAutoincrement(false);
		this.addColumn(columnName);

		columnNumPeople = new DatabaseColumn();
		columnNumPeople.setSqlName(RECIPE_SQL_COLUMN_NUM_PEOPLE);
		columnNumPeople.setPropertyName(RECIPE_PROPERTY_NUM_PEOPLE);
		columnNumPeople.setLabel("Nº de personas");
		// num_people is a plain nullable INTEGER with no range enforced here, so zero or negative
		// counts are not rejected at this level.
		columnNumPeople.setDbType(DatabaseColumnType.Integer);
		columnNumPeople.setDbTypeString("INTEGER");
		columnNumPeople.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnNumPeople.setPk(false);
		columnNumPeople.setAutoincrement(false);
		columnNumPeople.setNullable(true);

		columnNumPeople.setAutoincrement(false);
		this.addColumn(columnNumPeople);

		columnImage = new DatabaseColumn();
		columnImage.setSqlName(RECIPE_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(RECIPE_PROPERTY_IMAGE);
		columnImage.setLabel("Imagen");
		// The framework sees this column as an Image, but SQLite stores it as Varchar. The row
		// therefore holds a text value, not binary data.
		columnImage.setDbType(DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);

		columnImage.setAutoincrement(false);
		this.addColumn(columnImage);

		// These two flags are set after addColumn on the same object, so they change the column
		// already registered. Both automatic file transfers are turned off for the image.
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);
		
		// The local-path companion has no label and no type string. setSync(false) keeps it out of
		// synchronization, so it holds a device-side path only.
		columnImageLocalPath = new DatabaseColumn();
		columnImageLocalPath.setSqlName(RECIPE_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(RECIPE_PROPERTY_IMAGELOCALPATH);
		columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		
		// The link to the local column is made before the local column is registered. The image
		// column therefore points at it by object reference, whatever the registration order.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		
		this.addColumn(columnImageLocalPath);
		
		columnRecipeTime = new DatabaseColumn();
		columnRecipeTime.setSqlName(RECIPE_SQL_COLUMN_RECIPE_TIME);
		columnRecipeTime.setPropertyName(RECIPE_PROPERTY_RECIPE_TIME);
		// The label says the value is the preparation time in minutes. Nothing here enforces that
		// unit.
		columnRecipeTime.setLabel("Minutos que tarda en prepararse la receta");
		columnRecipeTime.setDbType(DatabaseColumnType.Integer);
		columnRecipeTime.setDbTypeString("INTEGER");
		columnRecipeTime.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnRecipeTime.setPk(false);
		columnRecipeTime.setAutoincrement(false);
		columnRecipeTime.setNullable(true);

		columnRecipeTime.setAutoincrement(false);
		this.addColumn(columnRecipeTime);

		columnCategoryId = new DatabaseColumn();
		columnCategoryId.setSqlName(RECIPE_SQL_COLUMN_CATEGORY_ID);
		columnCategoryId.setPropertyName(RECIPE_PROPERTY_CATEGORY_ID);
		columnCategoryId.setLabel("Tipo de receta");
		// Typed PKInteger because it stores a RecipeCategory id. setPk stays false, and the column
		// is used as the foreign key of categoryRelationship.
		columnCategoryId.setDbType(DatabaseColumnType.PKInteger);
		columnCategoryId.setDbTypeString("PKINT");
		columnCategoryId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnCategoryId.setPk(false);
		columnCategoryId.setAutoincrement(false);
		columnCategoryId.setNullable(true);

		columnCategoryId.setAutoincrement(false);
		this.addColumn(columnCategoryId);

		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(RECIPE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(RECIPE_PROPERTY_STATUS);
		columnStatus.setLabel("Status");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// The SQLite type is Char, while the type string is "STATUS". That string is what sets it
		// apart from an ordinary character column.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);

		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);

		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(RECIPE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(RECIPE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Useralta");
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		// The three user columns hold integer ids of type PKInteger. They differ only in their
		// type strings: USER_ALTA, USER_MOD and USER_BAJA.
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);

		columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);

		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(RECIPE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(RECIPE_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usermod");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);

		columnUsermod.setAutoincrement(false);
		this.addColumn(columnUsermod);

		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(RECIPE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(RECIPE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Userbaja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);

		columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);

		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(RECIPE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(RECIPE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fechaalta");
		columnFechaalta.setDbType(DatabaseColumnType.Integer);
		// The dates are stored as SQLite integers, not text. The CREATION_DATE, MODIFICATION_DATE
		// and DELETION_DATE type strings mark their role.
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);

		columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);

		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(RECIPE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(RECIPE_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fechamod");
		columnFechamod.setDbType(DatabaseColumnType.Integer);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);

		columnFechamod.setAutoincrement(false);
		this.addColumn(columnFechamod);

		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(RECIPE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(RECIPE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fechabaja");
		columnFechabaja.setDbType(DatabaseColumnType.Integer);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);

		columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);

		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(RECIPE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(RECIPE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Sin_version");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		// The version column is an integer with the "VERSION" type string. Just below it is also
		// assigned as the table's versionColumn.
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);

		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);
		
		/* Columnas especiales de Control */
		versionColumn = columnSinVersion;
		// These control fields point at the same DatabaseColumn objects built above, not copies.
		// They must be assigned after those objects exist, or they would hold null.
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}

	/**
	 * Returns null, without creating an object, when cursorHasPrimaryKeyAndAlias rejects the
	 * cursor. Otherwise it fills a new Recipe from the current row. The cursor is not moved here,
	 * so callers must position it first, as the finders do with moveToNext.
	 */
	@Override
	public Recipe buildObjectFromNativeQueryCursor(Cursor cursor) {
		Recipe object = null;

		if (!this.cursorHasPrimaryKeyAndAlias(cursor)) {
			return null;
		}

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);

		return object;
	}

	/**
	 * Same flow as the method above, but the alias goes both to the key check and to the fill.
	 * Columns are then looked up under that alias, as in joined native queries.
	 */
	@Override
	public Recipe buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		Recipe object = null;

		if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) {
			return null;
		}

		object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, alias);

		return object;
	}

	/**
	 * The table, column and status names and the order-by part are formatted into the SQL text.
	 * Only value is bound, through value.toString(), so a null value throws NullPointerException.
	 * Example: columnName with "Paella" runs SELECT * FROM recipe WHERE name = ? AND <status
	 * column> != 'D' <order by>, with "Paella" bound. Rows whose status is 'D' are excluded. The
	 * result is the first row only, or null if no row matches or that row fails the key check. The
	 * finally block closes the cursor even on the early return.
	 */
	public Recipe findOneWithColumn(DatabaseColumn column, Object value) {
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName,
				column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor cursor = database.executeSelect(sql, new String[] { value.toString() });
		try {
			if (!cursor.moveToNext()) {
				return null;
			}

			return this.buildObjectFromNativeQueryCursor(cursor);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Uses the same SQL as findOneWithColumn but collects every row. Any exception while reading
	 * the rows makes it return null, not a partial list. Callers must therefore tell null (an
	 * error) apart from an empty list (no match). A row that fails the key check adds a null
	 * element to the list. Exceptions thrown by executeSelect itself happen before the try block
	 * and reach the caller.
	 */
	public ArrayList<Recipe> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<Recipe> objects = new ArrayList<>();
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName,
				column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor cursor = database.executeSelect(sql, new String[] { value.toString() });
		try {
			while (cursor.moveToNext()) {
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return objects;
	}

	/**
	 * The SQL runs exactly as given, with no bound parameters and no added status filter. Deleted
	 * rows are returned unless the query excludes them itself. The query's columns must satisfy
	 * cursorHasPrimaryKeyAndAlias, or each row becomes a null element. As in findWithColumn, an
	 * exception while reading makes it return null.
	 */
	public ArrayList<Recipe> findWithNativeSql(final String sql) {
		ArrayList<Recipe> objects = new ArrayList<Recipe>();
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return objects;
	}

	/**
	 * Loads every match eagerly through the inherited fillArrayObjectsWithCriteria. Unlike the
	 * cursor-based finders, it never returns null.
	 */
	public ArrayList<Recipe> findWithCriteria(Criteria criteria) {
		ArrayList<Recipe> objects = new ArrayList<Recipe>();

		fillArrayObjectsWithCriteria(criteria, objects);

		return objects;
	}
        
    /**
     * Only stores the criteria and this table. Rows are loaded later by MDFCriteriaLazyArrayList,
     * so the query runs after this method returns.
     */
    public MDFCriteriaLazyArrayList<Recipe> findWithCriteriaLazy(Criteria criteria) {
        MDFCriteriaLazyArrayList<Recipe> results = new MDFCriteriaLazyArrayList<Recipe>(criteria, this);
        
        return results;
    }

	/**
	 * A new Criteria on this table with no conditions added. The rows returned are whatever that
	 * unconditioned criteria selects; no explicit 'D' status filter is applied here.
	 */
	public ArrayList<Recipe> findAll() {
		ArrayList<Recipe> objects = new ArrayList<Recipe>();

		Criteria criteria = new Criteria(this);

		fillArrayObjectsWithCriteria(criteria, objects);

		return objects;
	}

	/**
	 * Fills the whole result list, then keeps element 0. A criteria matching many rows loads them
	 * all just to return one. An empty result returns null.
	 */
	public Recipe findOneWithCriteria(Criteria criteria) {
		ArrayList<Recipe> objects = new ArrayList<Recipe>();

		fillArrayObjectsWithCriteria(criteria, objects);

		return objects.size() > 0 ? objects.get(0) : null;
	}

}
