package app.cart.dao;

import l.s.g;
import l.s.k_2;
import l.u.a.f.f;

import app.model.AddOnItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddOnDaoImpl implements AddOnDao {
  public final g __db;

  public final l.s.c<AddOnItem> __insertionAdapterOfAddOnItem;

  public final l.s.b<AddOnItem> __deletionAdapterOfAddOnItem;

  public final l.s.b<AddOnItem> __updateAdapterOfAddOnItem;

  public final k_2 __preparedStmtOfDeleteAllAddOns;

  public final k_2 __preparedStmtOfDeleteAddOnsByMainProduct;

  public AddOnDaoImpl(g __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddOnItem = new l.s.c<AddOnItem>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE overwrites an existing row with a clashing key instead of failing. The
        // nine placeholders must stay in the same order as the bind indices 1 to 9 below.
        return "INSERT OR REPLACE INTO `AddOn` (`id`,`addonProductId`,`categoryId`,`mainProductId`,`addOnName`,`addOnImg`,`description`,`price`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(f stmt, AddOnItem value) {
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
        // Calling doubleValue() on a null h throws NullPointerException, so price must be set
        // before insert. Quantity (i) is written as a whole number.
        stmt.e.bindDouble(8, value.h.doubleValue());
        stmt.e.bindLong(9, value.i);
      }
    };
    this.__deletionAdapterOfAddOnItem = new l.s.b<AddOnItem>(__db) {
      @Override
      public String c() {
        // Matches on both id and mainProductId, so the same add-on id under two main products is
        // two separate rows. A null key binds NULL, and `= NULL` matches nothing, so nothing is
        // deleted.
        return "DELETE FROM `AddOn` WHERE `id` = ? AND `mainProductId` = ?";
      }

      @Override
      public void e(f stmt, AddOnItem value) {
        if (value.a == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.a);
        }
        if (value.d == null) {
          stmt.e.bindNull(2);
        } else {
          stmt.e.bindString(2, value.d);
        }
      }
    };
    this.__updateAdapterOfAddOnItem = new l.s.b<AddOnItem>(__db) {
      @Override
      public String c() {
        // Placeholders 10 and 11 are the WHERE keys. They take the same a and d as the SET part,
        // so this statement never moves a row to a new key. UPDATE OR ABORT fails the statement on
        // a constraint clash.
        return "UPDATE OR ABORT `AddOn` SET `id` = ?,`addonProductId` = ?,`categoryId` = ?,`mainProductId` = ?,`addOnName` = ?,`addOnImg` = ?,`description` = ?,`price` = ?,`quantity` = ? WHERE `id` = ? AND `mainProductId` = ?";
      }

      @Override
      public void e(f stmt, AddOnItem value) {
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
        stmt.e.bindDouble(8, value.h.doubleValue());
        stmt.e.bindLong(9, value.i);
        // Rebinds the keys for the WHERE clause. If either is null, no row matches and the update
        // changes nothing.
        if (value.a == null) {
          stmt.e.bindNull(10);
        } else {
          stmt.e.bindString(10, value.a);
        }
        if (value.d == null) {
          stmt.e.bindNull(11);
        } else {
          stmt.e.bindString(11, value.d);
        }
      }
    };
    this.__preparedStmtOfDeleteAllAddOns = new k_2(__db) {
      @Override
      public String c() {
        // SQLite table names are case-insensitive, so `addon` is the same table as `AddOn`.
        final String _query = "DELETE FROM addon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddOnsByMainProduct = new k_2(__db) {
      @Override
      public String c() {
        // Removes every add-on attached to one main product; the single placeholder is that
        // product's id.
        final String _query = "DELETE FROM addon WHERE mainProductId = ?";
        return _query;
      }
    };
  }


  // Updates the row found by id and mainProductId. If no such row exists, the table is left
  // unchanged.
  public void updateAddOn(final AddOnItem addOn) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfAddOnItem.f(addOn);
      __db.j();
    } finally {
      // Kept in finally so it still runs when the update throws.
      __db.f();
    }
  }


}
