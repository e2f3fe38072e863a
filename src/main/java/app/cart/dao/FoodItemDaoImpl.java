/*
 * Stores and reads FoodItem objects in the `FoodItem` table through Room, keyed on id alone. The
 * constructor builds insert-or-replace, update and delete adapters plus two shared statements that
 * act on the cart flags, all on one RoomDatabase. insertFoodItem, updateFoodItem and
 * deleteFoodItem each run one adapter call in its own transaction. getCartItems reads back the
 * rows flagged as in the cart, rebuilding BigDecimal amounts from REAL columns and booleans from 0
 * or 1 integers. Amounts pass through double both ways, so BigDecimal precision or scale beyond
 * what a double holds is not kept.
 */
package app.cart.dao;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FoodItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodItemDaoImpl implements FoodItemDao {
  // Database that every adapter, shared statement and query below runs against.
  public final RoomDatabase db;

  // INSERT OR REPLACE: inserting an item whose id already exists overwrites the whole row.
  public final EntityInsertionAdapter<FoodItem> __insertionAdapterOfFoodItem;

  // Matches rows by id only.
  public final EntityDeletionOrUpdateAdapter<FoodItem> __deletionAdapterOfFoodItem;

  // Rewrites all seventeen columns of the row whose id matches.
  public final EntityDeletionOrUpdateAdapter<FoodItem> __updateAdapterOfFoodItem;



  // Resets every row to quantity 0 and not-in-cart without deleting it, so rows that are also
  // favourites stay stored.
  public final SharedSQLiteStatement clearCartStatement;

  // Deletes cart rows that are not favourites. A row that is both in the cart and a favourite
  // survives.
  public final SharedSQLiteStatement deleteNonFavoriteCartItemsStatement;

  public FoodItemDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFoodItem = new EntityInsertionAdapter<FoodItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders. The bind method below must fill them in this exact column order.
        return "INSERT OR REPLACE INTO `FoodItem` (`id`,`categoryId`,`appId`,`branchId`,`productName`,`productImg`,`description`,`productType`,`price`,`vat`,`serviceTax`,`swachBharatTax`,`catId`,`discount`,`isFavorite`,`isCart`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.categoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryId);
        }
        if (value.appId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appId);
        }
        if (value.branchId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.branchId);
        }
        if (value.productName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productName);
        }
        if (value.productImg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productImg);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        if (value.productType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.productType);
        }
        // price, vat, serviceTax and discount must be non-null, since doubleValue on null throws
        // NullPointerException. Values are converted to the nearest double before storing.
        stmt.bindDouble(9, value.price.doubleValue());
        stmt.bindDouble(10, value.vat.doubleValue());
        stmt.bindDouble(11, value.serviceTax.doubleValue());
        // swachBharatTax is bound as text, unlike the three numeric tax and price amounts above.
        if (value.swachBharatTax == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.swachBharatTax);
        }
        if (value.catId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.catId);
        }
        stmt.bindDouble(14, value.discount.doubleValue());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false, matching
        // the isCart = 1 and isFavorite = 0 tests in the shared statements.
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCart ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.quantity);
      }
    };
    this.__deletionAdapterOfFoodItem = new EntityDeletionOrUpdateAdapter<FoodItem>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id = NULL` matches no row, so such an item deletes nothing.
        return "DELETE FROM `FoodItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };


    this.__updateAdapterOfFoodItem = new EntityDeletionOrUpdateAdapter<FoodItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 18 is the WHERE key. It is bound from the same id as SET position 1, so an
        // update never moves a row to a new id.
        return "UPDATE OR ABORT `FoodItem` SET `id` = ?,`categoryId` = ?,`appId` = ?,`branchId` = ?,`productName` = ?,`productImg` = ?,`description` = ?,`productType` = ?,`price` = ?,`vat` = ?,`serviceTax` = ?,`swachBharatTax` = ?,`catId` = ?,`discount` = ?,`isFavorite` = ?,`isCart` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.categoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryId);
        }
        if (value.appId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appId);
        }
        if (value.branchId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.branchId);
        }
        if (value.productName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productName);
        }
        if (value.productImg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productImg);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        if (value.productType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.productType);
        }
        stmt.bindDouble(9, value.price.doubleValue());
        stmt.bindDouble(10, value.vat.doubleValue());
        stmt.bindDouble(11, value.serviceTax.doubleValue());
        if (value.swachBharatTax == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.swachBharatTax);
        }
        if (value.catId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.catId);
        }
        stmt.bindDouble(14, value.discount.doubleValue());
        final int _tmp;
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCart ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.quantity);
        // A null id here makes the WHERE clause match nothing, so the update changes no row and
        // raises no error.
        if (value.id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.id);
        }
      }
    };





    this.clearCartStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase `fooditem` reaches the same table as `FoodItem`, because SQLite table
        // names ignore case.
        final String _query = "UPDATE fooditem SET quantity = 0, isCart = 0";
        return _query;
      }
    };


    this.deleteNonFavoriteCartItemsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fooditem WHERE isCart = 1 AND isFavorite = 0";
        return _query;
      }
    };
  }



  // Runs in its own transaction. If handle throws, setTransactionSuccessful is skipped and
  // endTransaction in the finally block rolls back.
  public void deleteFoodItem(final FoodItem foodItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfFoodItem.handle(foodItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Uses the replace rule, so calling this twice with the same id leaves one row holding the
  // second item's values.
  public void insertFoodItem(FoodItem foodItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfFoodItem.insert(foodItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // UPDATE OR ABORT throws on a constraint clash, which skips setTransactionSuccessful and rolls
  // the transaction back. An id that matches no row is simply a no-op.
  public void updateFoodItem(final FoodItem foodItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfFoodItem.handle(foodItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }




  // Reads every row flagged as in the cart, whatever its quantity, in whatever order SQLite
  // returns them.
  public List<FoodItem> getCartItems() {
    final String _sql =
        "SELECT * FROM fooditem WHERE isCart = 1";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop. A column missing from the table throws
      // here instead of yielding an index of -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branchId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductImg = CursorUtil.getColumnIndexOrThrow(_cursor, "productImg");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
      final int _cursorIndexOfServiceTax = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTax");
      final int _cursorIndexOfSwachBharatTax = CursorUtil.getColumnIndexOrThrow(_cursor, "swachBharatTax");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsCart = CursorUtil.getColumnIndexOrThrow(_cursor, "isCart");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      // Sized from the row count. No matching rows gives an empty list, never null.
      final List<FoodItem> _result = new ArrayList<FoodItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FoodItem _item;
        _item = new FoodItem();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.branchId = _cursor.getString(_cursorIndexOfBranchId);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.productImg = _cursor.getString(_cursorIndexOfProductImg);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.productType = _cursor.getString(_cursorIndexOfProductType);
        // BigDecimal.valueOf goes through Double.toString, so a stored 0.1 reads back as 0.1
        // rather than the long binary expansion. A value saved as 10.00 reads back as 10.0 with a
        // different scale, so it is not equal() to the original.
        _item.price = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfPrice));
        _item.vat = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfVat));
        _item.serviceTax = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfServiceTax));
        _item.swachBharatTax = _cursor.getString(_cursorIndexOfSwachBharatTax);
        _item.catId = _cursor.getString(_cursorIndexOfCatId);
        _item.discount = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfDiscount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any nonzero stored value counts as true, not only 1.
        _item.isFavorite = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCart);
        _item.isCart = _tmp_1 != 0;
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception: it closes the cursor and releases the query object back
      // to Room.
      _cursor.close();
      _statement.release();
    }
  }

}
