package unnamed;

import com.ixdevex.uplive.model.json.RechargeConfigModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A way to pay on the recharge screen (a store or a payment channel, by its CON_TYPE name) with
 * the diamond packages it sells, listed under the pay type's id.
 */
public class PayType {

    private final String id;
    private final String name;
    private final Map<String, List<RechargeConfigModel>> configs = new HashMap<>();

    public PayType(String id, String name, List<RechargeConfigModel> packages) {
        this.id = id;
        this.name = name;
        configs.put(id, packages);
    }

    public String getId() {
        return id;
    }

    /** The same as {@link #getId()}. */
    public String getTypeId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The same as {@link #getName()}. */
    public String getTypeName() {
        return name;
    }

    public Map<String, List<RechargeConfigModel>> getRechargeConfigs() {
        return configs;
    }

    /** The same as {@link #getRechargeConfigs()}. */
    public Map<String, List<RechargeConfigModel>> getConfigMap() {
        return configs;
    }
}
