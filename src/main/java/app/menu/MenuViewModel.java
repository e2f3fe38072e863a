/*
 * Applies cart edits to a Room-backed repository and republishes that repository after each edit
 * so observers reload. Each edit reaches through the repository's database to the DAO
 * implementations, sometimes using their internal adapters and prepared statements directly, and
 * runs synchronously. LiveData.setValue requires the main thread, so every method here must be
 * called from it.
 */
package app.menu;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cart.dao.AddOnDaoImpl;
import app.cart.dao.FoodItemDaoImpl;
import app.model.AddOnItem;
import app.model.FoodItem;
import app.repository.CartRepository;

/**
 * The {@code ViewModel} that exposes the {@link CartRepository} and publishes it
 * again after every change to the cart inventory.
 */

public class MenuViewModel extends AndroidViewModel {
    public final CartRepository repository;
    /**
     * Observers always receive the same repository object; each setValue only signals that its
     * data changed.
     */
    public final MutableLiveData<CartRepository> updates = new MutableLiveData<>();

    public MenuViewModel (Application application){
        super(application);
        repository = new CartRepository(application.getApplicationContext());
        updates.setValue(repository);
    }

    public void refresh (){
        updates.setValue(repository);
    }


    /**
     * Upserts an add-on keyed by id and mainProductId: an existence query chooses between an
     * update and an insert inside a transaction, and the change is published afterwards.
     */
    public void saveAddOn (AddOnItem addOn){
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
        String id = addOn.id;
        String mainProductId = addOn.mainProductId;
        // In SQL a comparison with NULL is never true, so a null id or mainProductId reads as
        // absent and always leads to an insert.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM addon WHERE id = ? AND mainProductId = ?)", 2);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        if (mainProductId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, mainProductId);
        }
        addOnDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(addOnDao.db, query, false, null);
        boolean exists;
        try {
            // EXISTS returns one row holding 0 or 1; an empty cursor also counts as absent.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // Closing and releasing here returns the pooled query even if reading the cursor
            // fails.
            cursor.close();
            query.release();
        }
        AddOnDaoImpl dao = (AddOnDaoImpl) repository.database.addOnDao();
        if (exists) {
            dao.updateAddOn(addOn);
        } else {
            // insert the add-on inside a transaction
            dao.db.assertNotSuspendingTransaction();
            dao.db.beginTransaction();
            try {
                dao.__insertionAdapterOfAddOnItem.insert(addOn);
                dao.db.setTransactionSuccessful();
            } finally {
                dao.db.endTransaction();
            }
        }
        updates.setValue(repository);
    }

    public void updateAddOn (AddOnItem addOn){
        int quantity = addOn.quantity;
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
        // Only a quantity of exactly 0 deletes the row; any other value, negative included, is
        // written back as an update.
        if (quantity == 0) {
            // remove the add-on inside a transaction
            addOnDao.db.assertNotSuspendingTransaction();
            addOnDao.db.beginTransaction();
            try {
                addOnDao.__deletionAdapterOfAddOnItem.handle(addOn);
                addOnDao.db.setTransactionSuccessful();
            } finally {
                addOnDao.db.endTransaction();
            }
        } else {
            addOnDao.updateAddOn(addOn);
        }
        updates.setValue(repository);
    }

    /**
     * At quantity 0 the item leaves the cart: isCart is cleared and the add-ons bound to its id
     * are deleted. The item row is then deleted unless it is a favourite, which is kept with
     * isCart false. Any other quantity is just updated.
     */
    public void refreshFoodItem(FoodItem foodItem){
        if (foodItem.quantity == 0) {
            foodItem.isCart = false;
            AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
            String foodItemId = foodItem.id;
            // drop every add-on that belongs to this food item
            addOnDao.db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = addOnDao.__preparedStmtOfDeleteAddOnsByMainProduct.acquire();
            statement.bindString(1, foodItemId);
            addOnDao.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                addOnDao.db.setTransactionSuccessful();
            } catch (Throwable e) {
                addOnDao.db.endTransaction();
                addOnDao.__preparedStmtOfDeleteAddOnsByMainProduct.release(statement);
                throw e;
            }
            addOnDao.db.endTransaction();
            addOnDao.__preparedStmtOfDeleteAddOnsByMainProduct.release(statement);
            if (!foodItem.isFavorite) {
                ((FoodItemDaoImpl) repository.database.foodItemDao()).deleteFoodItem(foodItem);
            } else {
                ((FoodItemDaoImpl) repository.database.foodItemDao()).updateFoodItem(foodItem);
            }
        } else {
            ((FoodItemDaoImpl) repository.database.foodItemDao()).updateFoodItem(foodItem);
        }
        updates.setValue(repository);
    }

    /**
     * Decides only by isCart: true updates the row and false deletes it, with no favourite check
     * and no add-on cleanup.
     */
    public void applyFoodItem (FoodItem foodItem){
        boolean inCart = foodItem.isCart;
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) repository.database.foodItemDao();
        if (inCart) {
            foodItemDao.updateFoodItem(foodItem);
        } else {
            foodItemDao.deleteFoodItem(foodItem);
        }
        updates.setValue(repository);
    }

}
