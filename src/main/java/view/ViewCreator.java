/*
 * Builds a ContainerPage from a context, a container type and a set of modes, and rethrows a
 * ContainerError from the constructor as a CreateException with that error as the cause.
 */
package view;

import common.ContainerError;
import common.CreateException;

import android.content.Context;

import java.util.LinkedHashSet;

import support.ContainerPage;

public final class ViewCreator {
    public static ContainerPage create(Context context, Object containerType, LinkedHashSet containerMode) throws CreateException {
        try {
            return new ContainerPage(context, containerType, containerMode);
        } catch (ContainerError e) {
            throw new CreateException(e);
        }
    }
}
