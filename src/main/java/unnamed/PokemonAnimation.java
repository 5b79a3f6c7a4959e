/*
 * Runs a gift animation as a list of drawable components that play at once. start builds a
 * component through createComponent, keeps it as current and plays it, and addComponent can add
 * more alongside. A component that is an Animation reports its stop back through onStopped, which
 * removes and releases it. The animation counts as finished once the list is empty, and draw
 * paints every component still in the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift animation made of components: start() plays the one that createComponent makes (the
 * current one), others may be added; each is released when it completes.
 */
public abstract class PokemonAnimation implements ComponentStopListener {

    private final FragmentPresenter2 presenter;
    /**
     * The components still playing, in the order they were added. draw walks this list and
     * isFinished tests whether it is empty.
     */
    private final List<Component> components = new ArrayList<>();
    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;
    protected Component current;
    protected float x;
    protected float y;

    public PokemonAnimation(FragmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    public Context getContext() {
        return presenter.getContext();
    }

    /** The stage the animation plays on: this animation, with its drawee holder. */
    public PokemonAnimation getPresenter() {
        return this;
    }

    public DraweeHolder<GenericDraweeHierarchy> getDraweeHolder() {
        // Built on the first call and then reused, so every caller shares one holder. It needs the
        // presenter's context to be available by then.
        if (draweeHolder == null) {
            draweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getContext().getResources()).build(), getContext());
        }
        return draweeHolder;
    }

    public abstract Animation createComponent();

    public void start() {
        // current is replaced on each start, but an earlier current stays in the list until it
        // stops.
        current = createComponent();
        addComponent(current);
    }

    public void addComponent(Component component) {
        // Added before start() so that a component that stops at once during start() is already in
        // the list and can be removed.
        components.add(component);
        // Only Animation components get this listener; any other component stays in the list until
        // onComponentComplete is called for it.
        if (component instanceof Animation) {
            ((Animation) component).setStopListener(this);
        }
        component.start();
    }

    public void onComponentComplete(Component component) {
        components.remove(component);
        component.release();
    }

    @Override
    public void onStopped(Component component) {
        onComponentComplete(component);
    }

    public boolean isFinished() {
        return components.isEmpty();
    }

    public void draw(Canvas canvas) {
        // Iterates over a copy so that a component removed while drawing does not break the loop.
        for (Component component : new ArrayList<>(components)) {
            component.draw(canvas);
        }
    }
}
