/*
 * Fills missing item types on dynamics entities in place: each method walks the given collection,
 * copies dynamicType into itemType where itemType is 0, and returns the same collection, or null
 * if given null.
 */
package app.trend.util;

import com.jalvelor.fentian.module.bean.DynamicsEntity;

import java.util.Collection;
import java.util.List;

public class DynamicsListConverter {

    /**
     * 填充空的itemType
     * 即 itemType 为 0 时，设置 dynamicType 到 itemType
     */
    public static Collection<? extends DynamicsEntity> fillItemTypes(Collection<? extends DynamicsEntity> companyOrders) {
        if (companyOrders != null) {
            for (DynamicsEntity myCarsBean : companyOrders) {
                // For example, itemType 0 with dynamicType 3 becomes 3, while itemType 2 stays 2.
                if (myCarsBean.getItemType() == 0) {
                    myCarsBean.setItemType(myCarsBean.dynamicType);
                }
            }
        }
        return companyOrders;
    }

    public static List<DynamicsEntity> fillListItemTypes(List<DynamicsEntity> entities) {
        if (entities != null) {
            for (DynamicsEntity myCarsBean : entities) {
                if (myCarsBean.getItemType() == 0) {
                    myCarsBean.setItemType(myCarsBean.dynamicType);
                }
            }
        }
        return entities;
    }
}
