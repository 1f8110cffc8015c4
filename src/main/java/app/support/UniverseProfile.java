package app.support;

/** The profile that GET universe/v2/profile answers with; nothing reads its fields yet. */
public final class UniverseProfile {
}
