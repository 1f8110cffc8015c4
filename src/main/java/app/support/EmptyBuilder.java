package app.support;

/**
 * A builder with no added behaviour, used through a single shared instance.
 */
public final class EmptyBuilder extends AbstractBuilder {

    public static final EmptyBuilder INSTANCE = new EmptyBuilder();

}
