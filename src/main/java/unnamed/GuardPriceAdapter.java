package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

import java.util.List;

/** The price options of the picked guard grade in the guardian dialog's grid, the picked one marked. */
public class GuardPriceAdapter extends GuardGridAdapter<MallGuardConfig.guardPriceConfig> {

    public GuardPriceAdapter(FragmentPresenter2 manager, List<MallGuardConfig.guardPriceConfig> prices) {
        super(manager, prices);
    }

    @Override
    protected String text(MallGuardConfig.guardPriceConfig price) {
        return String.valueOf(price.getPrice());
    }

    @Override
    protected boolean same(MallGuardConfig.guardPriceConfig a, MallGuardConfig.guardPriceConfig b) {
        return a.getId() == b.getId();
    }
}
