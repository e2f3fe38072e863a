package app.menu;

import android.app.Application;
import android.database.Cursor;

import l.o.o_2;
import l.s.i;
import l.s.k_2;
import l.u.a.f.f;

import app.cart.dao.AddOnDaoImpl;
import app.cart.dao.FoodItemDaoImpl;
import app.model.AddOnItem;
import app.model.FoodItem;
import app.repository.CartRepository;

/**
 * The {@code ViewModel} that exposes the {@link CartRepository} and publishes it
 * again after every change to the cart inventory.
 */

public class MenuViewModel extends l.o.a {
    public final CartRepository repository;
    public final o_2<CartRepository> updates = new o_2<>();

    public MenuViewModel (Application application){
        super(application);
        repository = new CartRepository(application.getApplicationContext());
        updates.i(repository);
    }

    public void refresh (){
        updates.i(repository);
    }


    /**
     * An add-on is matched on both id and mainProductId. An existing match is updated in place;
     * otherwise a new row is inserted.
     */
    public void saveAddOn (AddOnItem addOn){
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
        String id = addOn.id;
        String mainProductId = addOn.mainProductId;
        i query = i.j("SELECT EXISTS(SELECT * FROM addon WHERE id = ? AND mainProductId = ?)", 2);
        if (id == null) {
            query.n(1);
        } else {
            query.q(1, id);
        }
        if (mainProductId == null) {
            query.n(2);
        } else {
            query.q(2, mainProductId);
        }
        addOnDao.database.b();
        Cursor cursor = l.s.m.b.a(addOnDao.database, query, false, null);
        boolean exists;
        try {
            // An empty cursor or a zero first column both count as not existing.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // Closed in finally so the cursor and query are released even if reading the row
            // throws.
            cursor.close();
            query.y();
        }
        AddOnDaoImpl dao = (AddOnDaoImpl) repository.database.addOnDao();
        if (exists) {
            dao.update(addOn);
        } else {
            // insert the add-on inside a transaction
            dao.database.b();
            dao.database.c();
            try {
                dao.insertAdapter.f(addOn);
                dao.database.j();
            } finally {
                dao.database.f();
            }
        }
        updates.i(repository);
    }

    /**
     * Only a quantity of exactly 0 deletes the add-on. Any other value, negative included, is
     * written back as an update.
     */
    public void updateAddOn (AddOnItem addOn){
        int quantity = addOn.quantity;
        AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
        if (quantity == 0) {
            // remove the add-on inside a transaction
            addOnDao.database.b();
            addOnDao.database.c();
            try {
                addOnDao.deleteAdapter.f(addOn);
                addOnDao.database.j();
            } finally {
                addOnDao.database.f();
            }
        } else {
            addOnDao.update(addOn);
        }
        updates.i(repository);
    }

    /**
     * At quantity 0 the item leaves the cart. Its add-ons are deleted by food item id, and the
     * item row is kept only if it is a favorite. Any other quantity just saves the item.
     */
    public void refreshFoodItem(FoodItem foodItem){
        if (foodItem.quantity == 0) {
            // Cleared before the favorite branch saves the row, so a favorite kept at quantity 0
            // is stored as not in the cart.
            foodItem.inCart = false;
            AddOnDaoImpl addOnDao = (AddOnDaoImpl) repository.database.addOnDao();
            String foodItemId = foodItem.id;
            // drop every add-on that belongs to this food item
            addOnDao.database.b();
            f statement = addOnDao.deleteForFoodItemStatement.a();
            statement.e.bindString(1, foodItemId);
            addOnDao.database.c();
            try {
                statement.b();
                addOnDao.database.j();
            } catch (Throwable e) {
                addOnDao.database.f();
                addOnDao.deleteForFoodItemStatement.d(statement);
                throw e;
            }
            addOnDao.database.f();
            k_2 sharedStatement = addOnDao.deleteForFoodItemStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            // Only favorites survive leaving the cart; other items are deleted outright.
            if (!foodItem.favorite) {
                ((FoodItemDaoImpl) repository.database.foodItemDao()).delete(foodItem);
            } else {
                ((FoodItemDaoImpl) repository.database.foodItemDao()).save(foodItem);
            }
        } else {
            ((FoodItemDaoImpl) repository.database.foodItemDao()).save(foodItem);
        }
        updates.i(repository);
    }

    public void applyFoodItem (FoodItem foodItem){
        boolean inCart = foodItem.inCart;
        FoodItemDaoImpl foodItemDao = (FoodItemDaoImpl) repository.database.foodItemDao();
        // inCart alone decides between saving and deleting the row.
        if (inCart) {
            foodItemDao.save(foodItem);
        } else {
            foodItemDao.delete(foodItem);
        }
        updates.i(repository);
    }

}
