/*
 * Builds Room statements for the `AddOn` table and keeps them for the database's lifetime. Each
 * row is found by two keys together, id and mainProductId. The constructor builds an
 * insert-or-replace adapter, delete and update adapters keyed on that pair, and two shared delete
 * statements, all bound to the one RoomDatabase passed in. updateAddOn is the only public
 * operation here, and it runs the update adapter inside its own transaction.
 */
package app.cart.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.AddOnItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddOnDaoImpl implements AddOnDao {
  // Database that every adapter and shared statement below is tied to; updateAddOn also opens its
  // transaction on it.
  public final RoomDatabase db;

  // INSERT OR REPLACE means inserting an item whose key already exists overwrites that row instead
  // of failing.
  public final EntityInsertionAdapter<AddOnItem> __insertionAdapterOfAddOnItem;

  // Matches a row only when both id and mainProductId equal the item's values.
  public final EntityDeletionOrUpdateAdapter<AddOnItem> __deletionAdapterOfAddOnItem;

  public final EntityDeletionOrUpdateAdapter<AddOnItem> __updateAdapterOfAddOnItem;

  // Removes every row of the table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllAddOns;

  // Removes only the rows whose mainProductId equals the one bound argument.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAddOnsByMainProduct;

  public AddOnDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Bind positions 1 to 9 must follow the column order in the INSERT text exactly.
    this.__insertionAdapterOfAddOnItem = new EntityInsertionAdapter<AddOnItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AddOn` (`id`,`addonProductId`,`categoryId`,`mainProductId`,`addOnName`,`addOnImg`,`description`,`price`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddOnItem value) {
        // Each text field binds SQL NULL when unset, so absent values are stored as NULL rather
        // than as a string.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.addonProductId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.addonProductId);
        }
        if (value.categoryId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryId);
        }
        if (value.mainProductId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mainProductId);
        }
        // The model's productName and productImg fields are stored in the addOnName and addOnImg
        // columns.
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
        // Calling doubleValue() on a null price throws NullPointerException, so price must be set
        // before insert. Quantity is written as a whole number.
        stmt.bindDouble(8, value.price.doubleValue());
        stmt.bindLong(9, value.quantity);
      }
    };
    this.__deletionAdapterOfAddOnItem = new EntityDeletionOrUpdateAdapter<AddOnItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AddOn` WHERE `id` = ? AND `mainProductId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddOnItem value) {
        // Positions 1 and 2 fill the two WHERE placeholders. A null id binds NULL, and `id = NULL`
        // is never true in SQL, so such an item deletes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.mainProductId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mainProductId);
        }
      }
    };
    this.__updateAdapterOfAddOnItem = new EntityDeletionOrUpdateAdapter<AddOnItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 10 and 11 are the WHERE keys. They bind the same two fields as the SET part,
        // so this statement never moves a row to a new key. UPDATE OR ABORT fails the statement on
        // a constraint clash.
        return "UPDATE OR ABORT `AddOn` SET `id` = ?,`addonProductId` = ?,`categoryId` = ?,`mainProductId` = ?,`addOnName` = ?,`addOnImg` = ?,`description` = ?,`price` = ?,`quantity` = ? WHERE `id` = ? AND `mainProductId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddOnItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.addonProductId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.addonProductId);
        }
        if (value.categoryId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryId);
        }
        if (value.mainProductId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mainProductId);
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
        stmt.bindDouble(8, value.price.doubleValue());
        stmt.bindLong(9, value.quantity);
        // A null id or mainProductId here makes the WHERE clause match no row, so the update
        // silently changes nothing.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.id);
        }
        if (value.mainProductId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mainProductId);
        }
      }
    };
    // The lowercase `addon` names the same table as `AddOn`, because SQLite compares table names
    // without regard to case.
    this.__preparedStmtOfDeleteAllAddOns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM addon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAddOnsByMainProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM addon WHERE mainProductId = ?";
        return _query;
      }
    };
  }


  // Fails fast if called inside a suspending transaction. If handle throws, for example when the
  // ABORT rule hits a constraint, setTransactionSuccessful is skipped and endTransaction rolls
  // back. An item whose keys match no row updates nothing and raises no error.
  public void updateAddOn(final AddOnItem addOn) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfAddOnItem.handle(addOn);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }


}
