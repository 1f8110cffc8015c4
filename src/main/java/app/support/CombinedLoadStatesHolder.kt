/*
 * Holds one snapshot of paging load states, compared and hashed by value: refresh, prepend and
 * append, plus the source states and optional mediator states.
 */
package app.support

class CmbStatesHdr(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates?
) {
    /**
     * This constructor is for the no-mediator case. Refresh is fixed to LoadState.Idle.DEFAULT and
     * mediator to null, so only the idle prepend and append states and the source states vary.
     */
    constructor(
        prepend: LoadState.Idle,
        append: LoadState.Idle,
        source: LoadStates
    ) : this(LoadState.Idle.DEFAULT, prepend, append, source, null)

    companion object {
        init {
            CmbStatesHdr(
                LoadState.Idle.DEFAULT,
                LoadState.Idle.DEFAULT,
                LoadStates.IDLE
            )
        }
    }

    /**
     * Value equality over all five fields; an instance of a subclass never equals a base instance
     * because the runtime classes must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CmbStatesHdr

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    /**
     * Combines the five field hashes with the usual 31 multiplier; a null mediator adds 0, which
     * agrees with equals treating two null mediators as equal.
     */
    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is labelled CombinedLoadStates rather than with the class name.
     */
    override fun toString(): String {
        return "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
    }
}
