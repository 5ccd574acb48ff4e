package support;

import android.content.Context;
import android.widget.FrameLayout;

import common.ContainerError;

import java.util.LinkedHashSet;

/**
 * A page view of a given container type, with the set of modes it is shown in.
 */
public class ContainerPage extends FrameLayout {
    public final Object containerType;
    public final LinkedHashSet containerMode;

    public ContainerPage(Context context, Object containerType, LinkedHashSet containerMode) {
        super(context);
        if (containerType == null) {
            throw new ContainerError("container type missing");
        }
        this.containerType = containerType;
        this.containerMode = containerMode == null ? new LinkedHashSet() : containerMode;
    }
}
