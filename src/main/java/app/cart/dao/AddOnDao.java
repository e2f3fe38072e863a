/*
 * Declares no methods; AddOnDaoImpl is the shown class implementing this interface.
 */
package app.cart.dao;

public interface AddOnDao {
}
