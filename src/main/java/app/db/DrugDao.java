package app.db;

import java.util.List;

/**
 * The queries on the drugs table. DrugDaoImpl runs them.
 */
public interface DrugDao {
    List<Drug> getAllDrugs();

    List<Drug> getFavoriteDrugs();

    String getNameById(String id);

    boolean isDrugFavorite(String drugId);

    void insertAll(List<Drug> drugs);
}
