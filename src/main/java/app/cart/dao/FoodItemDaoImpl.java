package app.cart.dao;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import l.q.v.f;
import l.s.g;
import l.s.i;
import l.s.k_2;

import app.model.FoodItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodItemDaoImpl implements FoodItemDao {
  public final g __db;

  public final l.s.c<FoodItem> __insertionAdapterOfFoodItem;

  public final l.s.b<FoodItem> __deletionAdapterOfFoodItem;

  public final l.s.b<FoodItem> __updateAdapterOfFoodItem;



  public final k_2 __preparedStmtOfClearCart;

  public final k_2 __preparedStmtOfDeleteNonFavoriteCartItems;

  public FoodItemDaoImpl(g __db) {
    this.__db = __db;
    this.__insertionAdapterOfFoodItem = new l.s.c<FoodItem>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE replaces a row with the same key instead of failing. The 17
        // placeholders must stay in the same order as bind indices 1 to 17. Adding a column means
        // changing this list, the update statement and the read in getCartItems together.
        return "INSERT OR REPLACE INTO `FoodItem` (`id`,`categoryId`,`appId`,`branchId`,`productName`,`productImg`,`description`,`productType`,`price`,`vat`,`serviceTax`,`swachBharatTax`,`catId`,`discount`,`isFavorite`,`isCart`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(l.u.a.f.f stmt, FoodItem value) {
        if (value.a == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.a);
        }
        if (value.b == null) {
          stmt.e.bindNull(2);
        } else {
          stmt.e.bindString(2, value.b);
        }
        if (value.c == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.c);
        }
        if (value.d == null) {
          stmt.e.bindNull(4);
        } else {
          stmt.e.bindString(4, value.d);
        }
        if (value.e == null) {
          stmt.e.bindNull(5);
        } else {
          stmt.e.bindString(5, value.e);
        }
        if (value.f == null) {
          stmt.e.bindNull(6);
        } else {
          stmt.e.bindString(6, value.f);
        }
        if (value.g == null) {
          stmt.e.bindNull(7);
        } else {
          stmt.e.bindString(7, value.g);
        }
        if (value.h == null) {
          stmt.e.bindNull(8);
        } else {
          stmt.e.bindString(8, value.h);
        }
        // price, vat, serviceTax and discount are unboxed with doubleValue(), so any of them being
        // null throws NullPointerException. They are stored as floating point, so exact decimal
        // digits are not guaranteed to survive.
        stmt.e.bindDouble(9, value.i.doubleValue());
        stmt.e.bindDouble(10, value.j.doubleValue());
        stmt.e.bindDouble(11, value.k.doubleValue());
        if (value.l == null) {
          stmt.e.bindNull(12);
        } else {
          stmt.e.bindString(12, value.l);
        }
        if (value.m == null) {
          stmt.e.bindNull(13);
        } else {
          stmt.e.bindString(13, value.m);
        }
        stmt.e.bindDouble(14, value.n.doubleValue());
        final int _tmp;
        // Booleans are stored as 1 or 0. getCartItems reads any nonzero value back as true.
        _tmp = value.o ? 1 : 0;
        stmt.e.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.p ? 1 : 0;
        stmt.e.bindLong(16, _tmp_1);
        stmt.e.bindLong(17, value.q);
      }
    };
    this.__deletionAdapterOfFoodItem = new l.s.b<FoodItem>(__db) {
      @Override
      public String c() {
        // Only id is matched here, unlike AddOn, which also needs mainProductId.
        return "DELETE FROM `FoodItem` WHERE `id` = ?";
      }

      @Override
      public void e(l.u.a.f.f stmt, FoodItem value) {
        if (value.a == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.a);
        }
      }
    };


    this.__updateAdapterOfFoodItem = new l.s.b<FoodItem>(__db) {
      @Override
      public String c() {
        // The 18th placeholder is the WHERE id. It is bound from the same field as the first, so
        // the row's id never changes.
        return "UPDATE OR ABORT `FoodItem` SET `id` = ?,`categoryId` = ?,`appId` = ?,`branchId` = ?,`productName` = ?,`productImg` = ?,`description` = ?,`productType` = ?,`price` = ?,`vat` = ?,`serviceTax` = ?,`swachBharatTax` = ?,`catId` = ?,`discount` = ?,`isFavorite` = ?,`isCart` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void e(l.u.a.f.f stmt, FoodItem value) {
        if (value.a == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.a);
        }
        if (value.b == null) {
          stmt.e.bindNull(2);
        } else {
          stmt.e.bindString(2, value.b);
        }
        if (value.c == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.c);
        }
        if (value.d == null) {
          stmt.e.bindNull(4);
        } else {
          stmt.e.bindString(4, value.d);
        }
        if (value.e == null) {
          stmt.e.bindNull(5);
        } else {
          stmt.e.bindString(5, value.e);
        }
        if (value.f == null) {
          stmt.e.bindNull(6);
        } else {
          stmt.e.bindString(6, value.f);
        }
        if (value.g == null) {
          stmt.e.bindNull(7);
        } else {
          stmt.e.bindString(7, value.g);
        }
        if (value.h == null) {
          stmt.e.bindNull(8);
        } else {
          stmt.e.bindString(8, value.h);
        }
        stmt.e.bindDouble(9, value.i.doubleValue());
        stmt.e.bindDouble(10, value.j.doubleValue());
        stmt.e.bindDouble(11, value.k.doubleValue());
        if (value.l == null) {
          stmt.e.bindNull(12);
        } else {
          stmt.e.bindString(12, value.l);
        }
        if (value.m == null) {
          stmt.e.bindNull(13);
        } else {
          stmt.e.bindString(13, value.m);
        }
        stmt.e.bindDouble(14, value.n.doubleValue());
        final int _tmp;
        _tmp = value.o ? 1 : 0;
        stmt.e.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.p ? 1 : 0;
        stmt.e.bindLong(16, _tmp_1);
        stmt.e.bindLong(17, value.q);
        // A null id binds NULL, which matches no row, so the update does nothing.
        if (value.a == null) {
          stmt.e.bindNull(18);
        } else {
          stmt.e.bindString(18, value.a);
        }
      }
    };





    this.__preparedStmtOfClearCart = new k_2(__db) {
      @Override
      public String c() {
        // Runs on every row, not just cart rows. Rows are kept, so favourites survive with
        // quantity 0 and isCart 0.
        final String _query = "UPDATE fooditem SET quantity = 0, isCart = 0";
        return _query;
      }
    };


    this.__preparedStmtOfDeleteNonFavoriteCartItems = new k_2(__db) {
      @Override
      public String c() {
        // Favourite items that are in the cart are kept, and their isCart stays 1.
        final String _query = "DELETE FROM fooditem WHERE isCart = 1 AND isFavorite = 0";
        return _query;
      }
    };
  }



  public void deleteFoodItem(final FoodItem foodItem) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfFoodItem.f(foodItem);
      __db.j();
    } finally {
      __db.f();
    }
  }

  public void insertFoodItem(FoodItem foodItem) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfFoodItem.f(foodItem);
      __db.j();
    } finally {
      __db.f();
    }
  }

  public void updateFoodItem(final FoodItem foodItem) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfFoodItem.f(foodItem);
      __db.j();
    } finally {
      __db.f();
    }
  }




  // Returns an empty list when nothing is in the cart. There is no ORDER BY, so row order is not
  // fixed.
  public List<FoodItem> getCartItems() {
    final String _sql =
        "SELECT * FROM fooditem WHERE isCart = 1";
    final i _statement = i.j(_sql, 0);
    __db.b();
    final Cursor _cursor = l.s.m.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = f.f(_cursor, "id");
      final int _cursorIndexOfCategoryId = f.f(_cursor, "categoryId");
      final int _cursorIndexOfAppId = f.f(_cursor, "appId");
      final int _cursorIndexOfBranchId = f.f(_cursor, "branchId");
      final int _cursorIndexOfProductName = f.f(_cursor, "productName");
      final int _cursorIndexOfProductImg = f.f(_cursor, "productImg");
      final int _cursorIndexOfDescription = f.f(_cursor, "description");
      final int _cursorIndexOfProductType = f.f(_cursor, "productType");
      final int _cursorIndexOfPrice = f.f(_cursor, "price");
      final int _cursorIndexOfVat = f.f(_cursor, "vat");
      final int _cursorIndexOfServiceTax = f.f(_cursor, "serviceTax");
      final int _cursorIndexOfSwachBharatTax = f.f(_cursor, "swachBharatTax");
      final int _cursorIndexOfCatId = f.f(_cursor, "catId");
      final int _cursorIndexOfDiscount = f.f(_cursor, "discount");
      final int _cursorIndexOfIsFavorite = f.f(_cursor, "isFavorite");
      final int _cursorIndexOfIsCart = f.f(_cursor, "isCart");
      final int _cursorIndexOfQuantity = f.f(_cursor, "quantity");
      // Capacity is presized to the row count so the list never grows while filling.
      final List<FoodItem> _result = new ArrayList<FoodItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FoodItem _item;
        _item = new FoodItem();
        _item.a = _cursor.getString(_cursorIndexOfId);
        _item.b = _cursor.getString(_cursorIndexOfCategoryId);
        _item.c = _cursor.getString(_cursorIndexOfAppId);
        _item.d = _cursor.getString(_cursorIndexOfBranchId);
        _item.e = _cursor.getString(_cursorIndexOfProductName);
        _item.f = _cursor.getString(_cursorIndexOfProductImg);
        _item.g = _cursor.getString(_cursorIndexOfDescription);
        _item.h = _cursor.getString(_cursorIndexOfProductType);
        // BigDecimal.valueOf goes through Double.toString, so a stored 0.1 reads back as 0.1 with
        // scale 1, not the long binary expansion that new BigDecimal(0.1) would give.
        _item.i = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfPrice));
        _item.j = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfVat));
        _item.k = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfServiceTax));
        // swachBharatTax is stored and read as text, while the other tax fields are numeric.
        _item.l = _cursor.getString(_cursorIndexOfSwachBharatTax);
        _item.m = _cursor.getString(_cursorIndexOfCatId);
        _item.n = BigDecimal.valueOf(_cursor.getDouble(_cursorIndexOfDiscount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.o = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCart);
        _item.p = _tmp_1 != 0;
        _item.q = _cursor.getInt(_cursorIndexOfQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if reading a row throws.
      _cursor.close();
      _statement.y();
    }
  }

}
