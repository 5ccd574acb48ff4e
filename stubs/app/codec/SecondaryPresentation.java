// Stand-in for the merged encoder library's encoder of SecondaryPresentationRecord, a type with no fields: it writes none.
package app.codec;

public final class SecondaryPresentation implements registrar.ActionRegistrar {
    public static final SecondaryPresentation INSTANCE = new SecondaryPresentation();

    @Override
    public void write(Object value, Object context) {
    }
}
