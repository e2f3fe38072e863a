/*
 * Declares no methods; FoodItemDaoImpl is the shown class implementing this interface.
 */
package app.cart.dao;

public interface FoodItemDao {
}
