/*
 * Immutable value holding a time, a name and an active flag. The constructor rejects a null name.
 * equals and hashCode both use all three fields, so equal instances hash alike.
 */
package app.support;

public final class TimeRemaining {
	public final boolean active;
	public final String name;
	public final int time;

	public TimeRemaining(int time, String name, boolean active) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.time = time;
		this.active = active;
		this.name = name;
	}

	/**
	 * Pads time to two digits with "%02d": 7 gives "07", while 123 keeps all three digits.
	 */
	public final String formatTime() {
		return StringFormats.formatArgs(new Object[]
			{ this.time }
			,
			1, "%02d", "format(format, *args)");
	}

	@Override
	public final String toString() {
		// The flag is labelled isActive in the output, not active.
		StringBuilder sb = AppUtils2.startStringBuilder("TimeRemaining(time=");
		sb.append(this.time);
		sb.append(", isActive=");
		sb.append(this.active);
		sb.append(", name=");
		return RequiredParams.appendClosing(sb, this.name, ')');
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TimeRemaining)) {
			return false;
		} else {
			TimeRemaining timeRemaining = (TimeRemaining)other;
			if (this.time != timeRemaining.time) {
				return false;
			} else if (this.active != timeRemaining.active) {
				return false;
			} else return Intrinsics.areEqual(this.name, timeRemaining.name);
		}
	}

	@Override
	public final int hashCode() {
		// Result is (time * 31 + flag) * 31 + name hash. For time 2 and active true, that is 1953
		// plus the name's hash.
		int i = this.time * 31;
		// The flag maps to 1 when active and 0 otherwise; the check below leaves that unchanged.
		int activeValue = this.active ? 1 : 0;
		int activeHash = activeValue;
		if (activeValue != 0) {
			activeHash = 1;
		}

		return (i + activeHash) * 31 + this.name.hashCode();
	}
}
