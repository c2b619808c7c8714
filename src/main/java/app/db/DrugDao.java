package app.db;

/**
 * Declares nothing. DrugDaoImpl's queries are public methods of that class itself.
 */
public interface DrugDao {
}
