package app.support;

/**
 * Empty marker interface with no members.
 */
public interface Tag2
{
}
