/*
 * Cart and favorites store backed by the shared Room database. The constructor opens or reuses one
 * AppDatabase instance, and each method then runs blocking SQL on the calling thread against the
 * fooditem and addon tables, copying rows by hand into FoodItem, AddOnItem and CheckOutItem
 * objects. Every read follows the same steps: acquire a pooled RoomSQLiteQuery, bind arguments,
 * open a cursor, look up columns by name, copy rows, then close the cursor and release the query
 * in finally. Cart totals and counts add a fooditem sum to an addon sum.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cart.dao.AddOnDaoImpl;
import app.cart.dao.FoodItemDaoImpl;
import app.model.AddOnItem;
import app.model.FoodItem;

import com.jalvitix.apponlease.models.CheckOutItem;
import com.jalvitix.apponlease.resources.database.AppDatabase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class CartRepository {

    /**
     * The same instance for every CartRepository, so all repositories read and write one set of
     * tables.
     */
    public final AppDatabase database;

    public CartRepository(Context context) {
        // Lazily creates the shared database instance
        if (AppDatabase.INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock, so two threads that both passed the outer check
                // build only one database.
                if (AppDatabase.INSTANCE == null) {
                    // The application context is used so the database keeps no reference to the
                    // Activity or Service that was passed in.
                    Context applicationContext = context.getApplicationContext();
                    // With destructive fallback, a schema version change that has no migration
                    // wipes both tables, cart and favorites included. Main-thread queries are
                    // allowed because every method here runs synchronously on its caller's thread.
                    AppDatabase.INSTANCE = Room.databaseBuilder(applicationContext, AppDatabase.class, "yummy")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        this.database = AppDatabase.INSTANCE;
    }

    /**
     * Returns the add-ons whose mainProductId equals productId, or an empty list when none match.
     */
    public List<AddOnItem> getAddons(String productId) {
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) database.addOnDao();
        // The second argument is the number of bind slots. The query object comes from a shared
        // pool and must be released exactly once, which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM addon where mainProductId = ?", 1);
        query.bindString(1, productId);
        // Room's guard that this blocking read is not issued from inside a suspending transaction.
        addOnDao.db.assertNotSuspendingTransaction();
        // Opened with no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(addOnDao.db, query, false, null);
        List<AddOnItem> addOnItems;
        try {
            // Each lookup throws IllegalArgumentException if the column is absent, so renaming a
            // table column breaks this method at runtime, not at compile time.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int addonProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addonProductId");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int mainProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainProductId");
            int addOnNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addOnName");
            int addOnImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addOnImg");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            addOnItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AddOnItem addOnItem = new AddOnItem();
                addOnItem.id = cursor.getString(idIndex);
                addOnItem.addonProductId = cursor.getString(addonProductIdIndex);
                addOnItem.categoryId = cursor.getString(categoryIdIndex);
                addOnItem.mainProductId = cursor.getString(mainProductIdIndex);
                // The stored columns addOnName and addOnImg fill productName and productImg.
                addOnItem.productName = cursor.getString(addOnNameIndex);
                addOnItem.productImg = cursor.getString(addOnImgIndex);
                addOnItem.description = cursor.getString(descriptionIndex);
                // Price is read as a double. BigDecimal.valueOf goes through Double.toString, so
                // 49.99 comes back as 49.99 rather than its full binary expansion.
                addOnItem.price = BigDecimal.valueOf(cursor.getDouble(priceIndex));
                addOnItem.quantity = cursor.getInt(quantityIndex);
                addOnItems.add(addOnItem);
            }
        } finally {
            // The cursor is closed before the query goes back to the pool, so nothing still reads
            // from it.
            cursor.close();
            query.release();
        }
        return addOnItems;
    }

    /**
     * Reads every fooditem row, whether or not it is in the cart or marked favorite.
     */
    public List<FoodItem> getFoodItems() {
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fooditem", 0);
        foodItemDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(foodItemDao.db, query, false, null);
        List<FoodItem> foodItems;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            int branchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "branchId");
            int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            int productImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productImg");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int productTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productType");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int vatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vat");
            int serviceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceTax");
            int swachBharatTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "swachBharatTax");
            int catIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catId");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isCartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCart");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            foodItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FoodItem foodItem = new FoodItem();
                foodItem.id = cursor.getString(idIndex);
                foodItem.categoryId = cursor.getString(categoryIdIndex);
                foodItem.appId = cursor.getString(appIdIndex);
                foodItem.branchId = cursor.getString(branchIdIndex);
                foodItem.productName = cursor.getString(productNameIndex);
                foodItem.productImg = cursor.getString(productImgIndex);
                foodItem.description = cursor.getString(descriptionIndex);
                foodItem.productType = cursor.getString(productTypeIndex);
                foodItem.price = BigDecimal.valueOf(cursor.getDouble(priceIndex));
                foodItem.vat = BigDecimal.valueOf(cursor.getDouble(vatIndex));
                foodItem.serviceTax = BigDecimal.valueOf(cursor.getDouble(serviceTaxIndex));
                // Read as text, unlike the numeric tax columns, to match its String field.
                foodItem.swachBharatTax = cursor.getString(swachBharatTaxIndex);
                foodItem.catId = cursor.getString(catIdIndex);
                foodItem.discount = BigDecimal.valueOf(cursor.getDouble(discountIndex));
                // The flags are stored as integers, and any nonzero value reads as true.
                foodItem.isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                foodItem.isCart = cursor.getInt(isCartIndex) != 0;
                foodItem.quantity = cursor.getInt(quantityIndex);
                foodItems.add(foodItem);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return foodItems;
    }

    /**
     * Builds the checkout list with the DAO's cart food items first, then every row of the addon
     * table, each reduced to id, categoryId, name, price and quantity. For example, two cart food
     * items and three stored add-ons give five entries, with the food items first.
     */
    public List<CheckOutItem> getCartItems() {

        List<CheckOutItem> items = new ArrayList<>();

        // The DAO's own query decides which food rows count as in the cart.
        List<FoodItem> foodItems = ((FoodItemDaoImpl) database.foodItemDao()).getCartItems();
        if (!foodItems.isEmpty()) {
            for (FoodItem foodItem : foodItems) {
                CheckOutItem item = new CheckOutItem();
                item.id = foodItem.id;
                item.categoryId = foodItem.categoryId;
                item.name = foodItem.productName;
                item.price = foodItem.price;
                item.quantity = foodItem.quantity;
                items.add(item);
            }
        }

        // Unlike getAddons, this does not filter by main product: every stored add-on joins the
        // list.
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) database.addOnDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM addon", 0);
        addOnDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(addOnDao.db, query, false, null);
        List<AddOnItem> addOnItems;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int addonProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addonProductId");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int mainProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainProductId");
            int addOnNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addOnName");
            int addOnImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addOnImg");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            addOnItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AddOnItem addOnItem = new AddOnItem();
                addOnItem.id = cursor.getString(idIndex);
                addOnItem.addonProductId = cursor.getString(addonProductIdIndex);
                addOnItem.categoryId = cursor.getString(categoryIdIndex);
                addOnItem.mainProductId = cursor.getString(mainProductIdIndex);
                addOnItem.productName = cursor.getString(addOnNameIndex);
                addOnItem.productImg = cursor.getString(addOnImgIndex);
                addOnItem.description = cursor.getString(descriptionIndex);
                addOnItem.price = BigDecimal.valueOf(cursor.getDouble(priceIndex));
                addOnItem.quantity = cursor.getInt(quantityIndex);
                addOnItems.add(addOnItem);
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (!addOnItems.isEmpty()) {
            for (AddOnItem addOnItem : addOnItems) {
                CheckOutItem item = new CheckOutItem();
                item.id = addOnItem.id;
                item.categoryId = addOnItem.categoryId;
                item.name = addOnItem.productName;
                item.price = addOnItem.price;
                item.quantity = addOnItem.quantity;
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Runs three prepared statements, each in its own transaction, in a fixed order. If a later
     * step throws, the earlier steps stay committed.
     */
    public void clearCart() {
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        foodItemDao.db.assertNotSuspendingTransaction();
        // A shared statement is acquired before use and released in finally, so the next caller
        // can reuse the same compiled statement.
        SupportSQLiteStatement statement = foodItemDao.deleteNonFavoriteCartItemsStatement.acquire();
        foodItemDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the step. If executeUpdateDelete
            // throws, endTransaction rolls this step back.
            foodItemDao.db.setTransactionSuccessful();
        } finally {
            foodItemDao.db.endTransaction();
            foodItemDao.deleteNonFavoriteCartItemsStatement.release(statement);
        }

        // The same DAO is fetched again, and its second statement runs only after the first
        // transaction has ended.
        FoodItemDaoImpl cartDao = (FoodItemDaoImpl) database.foodItemDao();
        cartDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement cartStatement = cartDao.clearCartStatement.acquire();
        cartDao.db.beginTransaction();
        try {
            cartStatement.executeUpdateDelete();
            cartDao.db.setTransactionSuccessful();
        } finally {
            cartDao.db.endTransaction();
            cartDao.clearCartStatement.release(cartStatement);
        }

        // The last step uses the add-on DAO's own statement and database handle.
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) database.addOnDao();
        addOnDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement addOnStatement = addOnDao.__preparedStmtOfDeleteAllAddOns.acquire();
        addOnDao.db.beginTransaction();
        try {
            addOnStatement.executeUpdateDelete();
            addOnDao.db.setTransactionSuccessful();
        } finally {
            addOnDao.db.endTransaction();
            addOnDao.__preparedStmtOfDeleteAllAddOns.release(addOnStatement);
        }
    }

    /**
     * Uses the same column mapping as getFoodItems, limited to rows whose isFavorite is 1, so an
     * item appears here whether or not it is in the cart.
     */
    public List<FoodItem> getFavoriteItems() {
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fooditem WHERE isFavorite = 1", 0);
        foodItemDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(foodItemDao.db, query, false, null);
        List<FoodItem> foodItems;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            int branchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "branchId");
            int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            int productImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productImg");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int productTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productType");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int vatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vat");
            int serviceTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceTax");
            int swachBharatTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "swachBharatTax");
            int catIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catId");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int isCartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCart");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            foodItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FoodItem foodItem = new FoodItem();
                foodItem.id = cursor.getString(idIndex);
                foodItem.categoryId = cursor.getString(categoryIdIndex);
                foodItem.appId = cursor.getString(appIdIndex);
                foodItem.branchId = cursor.getString(branchIdIndex);
                foodItem.productName = cursor.getString(productNameIndex);
                foodItem.productImg = cursor.getString(productImgIndex);
                foodItem.description = cursor.getString(descriptionIndex);
                foodItem.productType = cursor.getString(productTypeIndex);
                foodItem.price = BigDecimal.valueOf(cursor.getDouble(priceIndex));
                foodItem.vat = BigDecimal.valueOf(cursor.getDouble(vatIndex));
                foodItem.serviceTax = BigDecimal.valueOf(cursor.getDouble(serviceTaxIndex));
                foodItem.swachBharatTax = cursor.getString(swachBharatTaxIndex);
                foodItem.catId = cursor.getString(catIdIndex);
                foodItem.discount = BigDecimal.valueOf(cursor.getDouble(discountIndex));
                foodItem.isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                foodItem.isCart = cursor.getInt(isCartIndex) != 0;
                foodItem.quantity = cursor.getInt(quantityIndex);
                foodItems.add(foodItem);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return foodItems;
    }

    /**
     * Upserts by id. It sets isCart on the caller's own object, then updates the row if that id is
     * stored and inserts it otherwise.
     */
    public void addToCart(FoodItem foodItem) {
        foodItem.isCart = true;
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        String id = foodItem.id;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM fooditem WHERE id = ?)", 1);
        // A null id is bound as NULL. Because id = NULL is never true in SQL, EXISTS returns 0 and
        // such an item is always inserted.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        foodItemDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(foodItemDao.db, query, false, null);
        boolean exists;
        try {
            // EXISTS yields one row holding 0 or 1, and an empty cursor also counts as absent.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
        FoodItemDaoImpl targetDao = (FoodItemDaoImpl) database.foodItemDao();
        if (exists) {
            targetDao.updateFoodItem(foodItem);
        } else {
            targetDao.insertFoodItem(foodItem);
        }
    }

    /**
     * Sums price times quantity over the cart food rows and over all add-on rows, then fixes the
     * result to two decimals.
     */
    public BigDecimal getCartTotal() {
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        RoomSQLiteQuery foodQuery = RoomSQLiteQuery.acquire("SELECT SUM(price*quantity) FROM fooditem where isCart = 1", 0);
        foodItemDao.db.assertNotSuspendingTransaction();
        Cursor foodCursor = DBUtil.query(foodItemDao.db, foodQuery, false, null);
        double foodTotal;
        try {
            // SUM returns one row even when nothing matches, with NULL as its value. So
            // moveToFirst normally succeeds, and the 0.0 fallback only covers an empty cursor.
            foodTotal = foodCursor.moveToFirst() ? foodCursor.getDouble(0) : 0.0;
        } finally {
            foodCursor.close();
            foodQuery.release();
        }

        AddOnDaoImpl addOnDao = (AddOnDaoImpl) database.addOnDao();
        RoomSQLiteQuery addOnQuery = RoomSQLiteQuery.acquire("SELECT SUM(price*quantity) FROM addon", 0);
        addOnDao.db.assertNotSuspendingTransaction();
        Cursor addOnCursor = DBUtil.query(addOnDao.db, addOnQuery, false, null);
        double addOnTotal;
        try {
            addOnTotal = addOnCursor.moveToFirst() ? addOnCursor.getDouble(0) : 0.0;
        } finally {
            addOnCursor.close();
            addOnQuery.release();
        }

        // Example: cart food rows of 2 × 5.0 and 1 × 2.5 sum to 12.5, and add-ons of 3 × 1.0 sum
        // to 3.0, for a total of 15.5.
        double total = foodTotal + addOnTotal;
        // Rounding uses the decimal form of the double with HALF_UP, so 15.5 becomes 15.50 and
        // 7.125 becomes 7.13.
        return BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Counts units, not distinct rows: the quantities of cart food rows plus those of all add-on
     * rows, returned as a decimal string.
     */
    public String getCartQuantity() {
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) database.foodItemDao();
        RoomSQLiteQuery foodQuery = RoomSQLiteQuery.acquire("SELECT SUM(quantity) FROM fooditem where isCart = 1", 0);
        foodItemDao.db.assertNotSuspendingTransaction();
        Cursor foodCursor = DBUtil.query(foodItemDao.db, foodQuery, false, null);
        int foodQuantity;
        try {
            foodQuantity = foodCursor.moveToFirst() ? foodCursor.getInt(0) : 0;
        } finally {
            foodCursor.close();
            foodQuery.release();
        }

        AddOnDaoImpl addOnDao = (AddOnDaoImpl) database.addOnDao();
        RoomSQLiteQuery addOnQuery = RoomSQLiteQuery.acquire("SELECT SUM(quantity) FROM addon", 0);
        addOnDao.db.assertNotSuspendingTransaction();
        Cursor addOnCursor = DBUtil.query(addOnDao.db, addOnQuery, false, null);
        int addOnQuantity;
        try {
            addOnQuantity = addOnCursor.moveToFirst() ? addOnCursor.getInt(0) : 0;
        } finally {
            addOnCursor.close();
            addOnQuery.release();
        }

        // Example: cart food quantities 2 and 1 plus an add-on of 3 give "6".
        int total = foodQuantity + addOnQuantity;
        return String.valueOf(total);
    }
}
