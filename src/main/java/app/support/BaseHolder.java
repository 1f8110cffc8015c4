/*
 * Wraps an AccountMeta by handing it to the AccountMetaHolder base constructor.
 */
package app.support;

public final class BaseHolder
extends AccountMetaHolder {
    public BaseHolder(AccountMeta accountMeta) {
        super(accountMeta);
    }
}
