package com.jalvitix.apponlease.resources.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.cart.dao.AddOnDao;
import app.cart.dao.AddOnDaoImpl;
import app.cart.dao.FoodItemDao;
import app.cart.dao.FoodItemDaoImpl;
import l.s.f;
import l.s.h;

/**
 * Creates the two tables, validates them on open and hands out one DAO instance of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked first read in the getters see a fully built instance.
   */
  public volatile AddOnDao foodItemDao;

  public volatile FoodItemDao addOnDao;

  @Override
  public l.u.a.c e(l.s.a configuration) {
    final h _openCallback = new h(configuration, new h.a(1) {
      @Override
      public void a(l.u.a.b _db) {
        // AddOn references FoodItem, so FoodItem is created first.
        final l.u.a.f.a _frameworkDb = (l.u.a.f.a) _db;
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `FoodItem` (`id` TEXT NOT NULL, `categoryId` TEXT, `appId` TEXT, `branchId` TEXT, `productName` TEXT, `productImg` TEXT, `description` TEXT, `productType` TEXT, `price` REAL, `vat` REAL, `serviceTax` REAL, `swachBharatTax` TEXT, `catId` TEXT, `discount` REAL, `isFavorite` INTEGER NOT NULL, `isCart` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AddOn's key is (id, mainProductId), so one add-on id may appear under several main
        // products. Deleting a FoodItem row also deletes the AddOn rows whose mainProductId
        // matches it.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `AddOn` (`id` TEXT NOT NULL, `addonProductId` TEXT, `categoryId` TEXT, `mainProductId` TEXT NOT NULL, `addOnName` TEXT, `addOnImg` TEXT, `description` TEXT, `price` REAL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`, `mainProductId`), FOREIGN KEY(`mainProductId`) REFERENCES `FoodItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first string passed after the callback.
        _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd71ce7ab9581dc315ff18c701ce004d9')");
      }

      // Compares each table as it exists on disk with the expected layout. On the first mismatch
      // it returns false with an Expected/Found text.
      @Override
      public h.b b(l.u.a.b _db) {
        // These entries must mirror the FoodItem CREATE TABLE statement column by column.
        // Otherwise equals fails on every open.
        final HashMap<String, l.s.m.c.a> _columnsFoodItem = new HashMap<String, l.s.m.c.a>(17);
        _columnsFoodItem.put("id", new l.s.m.c.a("id", "TEXT", true, 1, null, 1));
        _columnsFoodItem.put("categoryId", new l.s.m.c.a("categoryId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("appId", new l.s.m.c.a("appId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("branchId", new l.s.m.c.a("branchId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productName", new l.s.m.c.a("productName", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productImg", new l.s.m.c.a("productImg", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("description", new l.s.m.c.a("description", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("productType", new l.s.m.c.a("productType", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("price", new l.s.m.c.a("price", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("vat", new l.s.m.c.a("vat", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("serviceTax", new l.s.m.c.a("serviceTax", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("swachBharatTax", new l.s.m.c.a("swachBharatTax", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("catId", new l.s.m.c.a("catId", "TEXT", false, 0, null, 1));
        _columnsFoodItem.put("discount", new l.s.m.c.a("discount", "REAL", false, 0, null, 1));
        _columnsFoodItem.put("isFavorite", new l.s.m.c.a("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsFoodItem.put("isCart", new l.s.m.c.a("isCart", "INTEGER", true, 0, null, 1));
        _columnsFoodItem.put("quantity", new l.s.m.c.a("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<l.s.m.c.b> _foreignKeysFoodItem = new HashSet<l.s.m.c.b>(0);
        final HashSet<l.s.m.c.d> _indicesFoodItem = new HashSet<l.s.m.c.d>(0);
        final l.s.m.c _infoFoodItem = new l.s.m.c("FoodItem", _columnsFoodItem, _foreignKeysFoodItem, _indicesFoodItem);
        final l.s.m.c _existingFoodItem = l.s.m.c.a(_db, "FoodItem");
        if (! _infoFoodItem.equals(_existingFoodItem)) {
          return new h.b(false, "FoodItem(com.jalvitix.apponlease.resources.entity.FoodItem).\n"
                  + " Expected:\n" + _infoFoodItem + "\n"
                  + " Found:\n" + _existingFoodItem);
        }
        final HashMap<String, l.s.m.c.a> _columnsAddOn = new HashMap<String, l.s.m.c.a>(9);
        _columnsAddOn.put("id", new l.s.m.c.a("id", "TEXT", true, 1, null, 1));
        _columnsAddOn.put("addonProductId", new l.s.m.c.a("addonProductId", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("categoryId", new l.s.m.c.a("categoryId", "TEXT", false, 0, null, 1));
        // The true flag and 2 line up with NOT NULL and mainProductId's second place in PRIMARY
        // KEY(id, mainProductId), as id's 1 lines up with its first place.
        _columnsAddOn.put("mainProductId", new l.s.m.c.a("mainProductId", "TEXT", true, 2, null, 1));
        _columnsAddOn.put("addOnName", new l.s.m.c.a("addOnName", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("addOnImg", new l.s.m.c.a("addOnImg", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("description", new l.s.m.c.a("description", "TEXT", false, 0, null, 1));
        _columnsAddOn.put("price", new l.s.m.c.a("price", "REAL", false, 0, null, 1));
        _columnsAddOn.put("quantity", new l.s.m.c.a("quantity", "INTEGER", true, 0, null, 1));
        final HashSet<l.s.m.c.b> _foreignKeysAddOn = new HashSet<l.s.m.c.b>(1);
        // Mirrors FOREIGN KEY(mainProductId) REFERENCES FoodItem(id) with ON DELETE CASCADE and ON
        // UPDATE NO ACTION.
        _foreignKeysAddOn.add(new l.s.m.c.b("FoodItem", "CASCADE", "NO ACTION",Arrays.asList("mainProductId"), Arrays.asList("id")));
        final HashSet<l.s.m.c.d> _indicesAddOn = new HashSet<l.s.m.c.d>(0);
        final l.s.m.c _infoAddOn = new l.s.m.c("AddOn", _columnsAddOn, _foreignKeysAddOn, _indicesAddOn);
        final l.s.m.c _existingAddOn = l.s.m.c.a(_db, "AddOn");
        if (! _infoAddOn.equals(_existingAddOn)) {
          return new h.b(false, "AddOn(com.jalvitix.apponlease.resources.entity.AddOn).\n"
                  + " Expected:\n" + _infoAddOn + "\n"
                  + " Found:\n" + _existingAddOn);
        }
        return new h.b(true, null);
      }
    }, "d71ce7ab9581dc315ff18c701ce004d9", "061a8b37d22463bd64419ec90021eb01");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A missing context fails here with IllegalArgumentException, before any database helper is
    // built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l.u.a.c.b _sqliteConfig = new l.u.a.c.b(_context, _name, _openCallback);
    final l.u.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the two table names with no shadow tables and no views. Keep the names in step with
    // the CREATE TABLE statements.
    return new f(this, _shadowTablesMap, _viewTables, "FoodItem","AddOn");
  }

  /**
   * Double-checked lock: the unlocked read serves the common path, and the locked re-check stops
   * two threads from each building an AddOnDaoImpl.
   */
  @Override
  public AddOnDao getFoodItemDao() {
    if (foodItemDao != null) {
      return foodItemDao;
    } else {
      synchronized(this) {
        if(foodItemDao == null) {
          foodItemDao = new AddOnDaoImpl(this);
        }
        return foodItemDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern. It builds a FoodItemDaoImpl at most once per database
   * object.
   */
  @Override
  public FoodItemDao getAddOnDao() {
    if (addOnDao != null) {
      return addOnDao;
    } else {
      synchronized(this) {
        if(addOnDao == null) {
          addOnDao = new FoodItemDaoImpl(this);
        }
        return addOnDao;
      }
    }
  }
}
