/*
 * Builds the SQLite open helper for the FoodItem and AddOn tables, supplies the change tracker and
 * table clearing, and hands out one lazily built DAO of each kind. createOpenHelper installs a
 * callback that creates the tables and checks the stored schema against the expected columns and
 * keys. Every open stores the database in mDatabase, turns on foreign keys and starts the
 * invalidation tracker. The DAO accessors share this object as their lock, and each DAO receives
 * this database.
 */
package com.jalvitix.apponlease.resources.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cart.dao.AddOnDao;
import app.cart.dao.AddOnDaoImpl;
import app.cart.dao.FoodItemDao;
import app.cart.dao.FoodItemDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile makes a DAO built under the lock visible, fully constructed, to threads that take the
   * unlocked fast path.
   */
  public volatile FoodItemDao foodItemDao;

  public volatile AddOnDao addOnDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. RoomOpenHelper uses the two hash strings passed after
    // it to check that the stored schema identity matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the non-null primary key. isFavorite, isCart and quantity are NOT NULL integers,
        // and every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FoodItem` (`id` TEXT NOT NULL, `categoryId` TEXT, `appId` TEXT, `branchId` TEXT, `productName` TEXT, `productImg` TEXT, `description` TEXT, `productType` TEXT, `price` REAL, `vat` REAL, `serviceTax` REAL, `swachBharatTax` TEXT, `catId` TEXT, `discount` REAL, `isFavorite` INTEGER NOT NULL, `isCart` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (id, mainProductId) lets the same add-on id appear once for each main
        // product. ON DELETE CASCADE removes a FoodItem's add-ons when that item is deleted, but
        // only while foreign keys are enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddOn` (`id` TEXT NOT NULL, `addonProductId` TEXT, `categoryId` TEXT, `mainProductId` TEXT NOT NULL, `addOnName` TEXT, `addOnImg` TEXT, `description` TEXT, `price` REAL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`, `mainProductId`), FOREIGN KEY(`mainProductId`) REFERENCES `FoodItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row whose identity hash must equal the
        // hash given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd71ce7ab9581dc315ff18c701ce004d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped first, and only then are the callbacks told about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `FoodItem`");
        _db.execSQL("DROP TABLE IF EXISTS `AddOn`");
        // Copies mCallbacks to a local so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, since the tracker works through this
        // open database.
        mDatabase = _db;
        // SQLite keeps foreign-key enforcement off per connection by default, so without this on
        // every open the AddOn cascade would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary-key position (0 means not in the key)
        // and default value. Together they describe the expected FoodItem table for comparison
        // with what is on disk.
        final HashMap<String, TableInfo.Column> _columnsFoodItem = new HashMap<String, TableInfo.Column>(17);
        _columnsFoodItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFoodItem.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("branchId", new TableInfo.Column("branchId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productImg", new TableInfo.Column("productImg", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("serviceTax", new TableInfo.Column("serviceTax", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("swachBharatTax", new TableInfo.Column("swachBharatTax", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("catId", new TableInfo.Column("catId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsFoodItem.put("isCart", new TableInfo.Column("isCart", "INTEGER", true, 0, null, 1));
        _columnsFoodItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodItem = new TableInfo("FoodItem", _columnsFoodItem, _foreignKeysFoodItem, _indicesFoodItem);
        // Reads the real FoodItem layout from the database so it can be compared with the
        // expectation.
        final TableInfo _existingFoodItem = TableInfo.read(_db, "FoodItem");
        // On the first mismatch it returns failure with both layouts in the message, and AddOn is
        // not checked.
        if (! _infoFoodItem.equals(_existingFoodItem)) {
          return new RoomOpenHelper.ValidationResult(false, "FoodItem(com.jalvitix.apponlease.resources.entity.FoodItem).\n"
                  + " Expected:\n" + _infoFoodItem + "\n"
                  + " Found:\n" + _existingFoodItem);
        }
        final HashMap<String, TableInfo.Column> _columnsAddOn = new HashMap<String, TableInfo.Column>(9);
        _columnsAddOn.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAddOn.put("addonProductId", new TableInfo.Column("addonProductId", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        // Primary-key position 2 marks mainProductId as the second part of the composite key after
        // id.
        _columnsAddOn.put("mainProductId", new TableInfo.Column("mainProductId", "TEXT", true, 2, null, 1));
        _columnsAddOn.put("addOnName", new TableInfo.Column("addOnName", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("addOnImg", new TableInfo.Column("addOnImg", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsAddOn.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddOn = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, on-delete action, on-update action, local columns
        // and referenced columns. They match the CREATE statement's CASCADE and NO ACTION.
        _foreignKeysAddOn.add(new TableInfo.ForeignKey("FoodItem", "CASCADE", "NO ACTION",Arrays.asList("mainProductId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAddOn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddOn = new TableInfo("AddOn", _columnsAddOn, _foreignKeysAddOn, _indicesAddOn);
        final TableInfo _existingAddOn = TableInfo.read(_db, "AddOn");
        if (! _infoAddOn.equals(_existingAddOn)) {
          return new RoomOpenHelper.ValidationResult(false, "AddOn(com.jalvitix.apponlease.resources.entity.AddOn).\n"
                  + " Expected:\n" + _infoAddOn + "\n"
                  + " Found:\n" + _existingAddOn);
        }
        // Both tables matched, so the schema counts as valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d71ce7ab9581dc315ff18c701ce004d9", "061a8b37d22463bd64419ec90021eb01");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context fails here with IllegalArgumentException, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration builds the helper; the callback above runs only when the
    // database is actually opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FoodItem","AddOn");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because clearing and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are deferred until commit, so it doesn't matter in which order the two
      // tables are emptied inside the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `FoodItem`");
      _db.execSQL("DELETE FROM `AddOn`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure, and it rolls back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint runs first. VACUUM runs only when no outer transaction is still
      // open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lock: the unlocked read serves the common path, and the locked re-check stops
   * two threads from each building a FoodItemDaoImpl.
   */
  @Override
  public FoodItemDao foodItemDao() {
    if (foodItemDao != null) {
      return foodItemDao;
    } else {
      synchronized(this) {
        if(foodItemDao == null) {
          foodItemDao = new FoodItemDaoImpl(this);
        }
        return foodItemDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern. It builds an AddOnDaoImpl at most once per database
   * object.
   */
  @Override
  public AddOnDao addOnDao() {
    if (addOnDao != null) {
      return addOnDao;
    } else {
      synchronized(this) {
        if(addOnDao == null) {
          addOnDao = new AddOnDaoImpl(this);
        }
        return addOnDao;
      }
    }
  }
}
