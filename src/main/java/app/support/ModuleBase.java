/*
 * Default ModuleInterface whose capability flags depend on the runtime subclass. Adding
 * constraints and inline foreign key references are off for SqliteTypeMapping2, IF EXISTS is off
 * for RestrictedSqlPlatform, generated keys are off for SqlTypeModule, and upsert is on only for
 * PostgresTypeMappings. Each generator accessor returns one helper that is created with the
 * instance and shared by every call.
 */
package app.support;

import java.util.Map;

public class ModuleBase implements ModuleInterface {
    public final FragmentViewModelDelegates viewModelDelegates = new FragmentViewModelDelegates();
    public final PagingClauseWriter pagingWriter = new PagingClauseWriter();
    public final AppHelpers appHelpers = new AppHelpers();
    public final UpsertStatementBuilder upsertBuilder = new UpsertStatementBuilder();
    public final SetProvider setProvider = new SetProvider();

    @Override
    public boolean supportsAddingConstraint() {
        return !(this instanceof SqliteTypeMapping2);
    }

    @Override
    public boolean supportsIfExists() {
        return !(this instanceof RestrictedSqlPlatform);
    }

    @Override
    public DelegateProvider generatedColumnDefinition() {
        return this.viewModelDelegates;
    }

    @Override
    public Factory2<RandomValue> pagingGenerator() {
        return this.pagingWriter;
    }

    @Override
    public NamedItem versionColumnDefinition() {
        return this.appHelpers;
    }

    @Override
    public boolean supportsUpsert() {
        return this instanceof PostgresTypeMappings;
    }

    @Override
    public boolean supportsInlineForeignKeyReference() {
        return !(this instanceof SqliteTypeMapping2);
    }

    @Override
    public boolean supportsGeneratedKeysInBatchUpdate() {
        return !(this instanceof SqlTypeModule);
    }

    @Override
    public Factory2<KeyedSetProvider> orderByGenerator() {
        return this.setProvider;
    }

    @Override
    public Factory2<Map<Expression<?>, Object>> upsertGenerator() {
        return this.upsertBuilder;
    }

    @Override
    public boolean supportsGeneratedColumnsInPrepareStatement() {
        return !(this instanceof SqlTypeModule);
    }

    /**
     * Registers nothing by default.
     */
    @Override
    public void addMappings(Registry registry) {
    }

    @Override
    public final String toString() {
        // Prints the runtime class's simple name; for example, a PostgresTypeMappings instance
        // prints "PostgresTypeMappings".
        return getClass().getSimpleName();
    }
}
