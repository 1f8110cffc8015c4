/*
 * Maps time to a position along a planned motion profile made of up to three segments, each with a
 * linearly changing velocity. configure must run first: it picks the profile and fills in the
 * durations, velocities and distances that getInterpolation and velocityAt read. getInterpolation
 * returns startPosition plus or minus the distance covered and records its input time. getFactor
 * then uses that time to report the signed velocity. Callers set startPosition and reversed;
 * configure leaves them alone.
 */
package app.support;

public final class MotionInterpolator implements AnimationInterpolator {
    public float currentTime;
    public float decelDuration;
    public float finalPosition;
    public float maxVelocity;
    /**
     * Number of segments in the planned profile. A value of 1 slows to rest, 2 has two segments
     * with the second ending at rest, and 3 accelerates, cruises at maxVelocity, then slows.
     */
    public int phase;
    public float phaseOneDistance;
    public float phaseOneDuration;
    public float phaseTwoDuration;
    public float phaseVelocity;
    public boolean reversed = false;
    public float startPosition;
    public float startVelocity;
    public float targetOffset;

    /**
     * Within each segment, velocity moves linearly from the segment's start velocity to its end
     * velocity. Once a one-segment profile ends, velocity is 0.
     */
    public final float velocityAt(float time) {
        if (time <= this.phaseOneDuration) {
            return this.startVelocity + ((this.phaseVelocity - this.startVelocity) * time / this.phaseOneDuration);
        }
        if (this.phase == 1) {
            return 0.0f;
        }
        time -= this.phaseOneDuration;
        if (time < this.phaseTwoDuration) {
            return this.phaseVelocity + ((this.maxVelocity - this.phaseVelocity) * time / this.phaseTwoDuration);
        }
        if (this.phase == 2) {
            return this.targetOffset;
        }
        time -= this.phaseTwoDuration;
        if (time < this.decelDuration) {
            return this.maxVelocity - ((this.maxVelocity * time) / this.decelDuration);
        }
        return this.finalPosition;
    }

    @Override
    public final float getInterpolation(float time) {
        // The untouched input is kept for the velocity and rest checks
        final float inputTime = time;
        float position;
        if (time <= this.phaseOneDuration) {
            // Integral of the linearly changing first-segment velocity: v0 times t, plus half the
            // velocity change times t squared divided by the segment length.
            position = (this.startVelocity * time) + ((this.phaseVelocity - this.startVelocity) * time * time / (this.phaseOneDuration * 2.0f));
        } else if (this.phase == 1) {
            position = this.phaseOneDistance;
        } else {
            time -= this.phaseOneDuration;
            if (time < this.phaseTwoDuration) {
                // Continues from phaseOneDistance. In a two-segment profile maxVelocity is 0, so
                // this slows to rest. In a three-segment profile phaseVelocity equals maxVelocity,
                // so this is a steady cruise.
                position = this.phaseOneDistance + (this.phaseVelocity * time);
                position += (this.maxVelocity - this.phaseVelocity) * time * time / (this.phaseTwoDuration * 2.0f);
            } else if (this.phase == 2) {
                position = this.targetOffset;
            } else {
                time -= this.phaseTwoDuration;
                if (time <= this.decelDuration) {
                    // Slows from maxVelocity to rest, measured from targetOffset, where the cruise
                    // ended.
                    position = (this.targetOffset + (this.maxVelocity * time)) - (((this.maxVelocity * time) * time) / (this.decelDuration * 2.0f));
                } else {
                    position = this.finalPosition;
                }
            }
        }
        this.currentTime = inputTime;
        if (this.reversed) {
            return this.startPosition - position;
        }
        return this.startPosition + position;
    }

    @Override
    public final float getFactor() {
        // The sign follows reversed, matching the direction used by getInterpolation.
        return this.reversed ? -velocityAt(this.currentTime) : velocityAt(this.currentTime);
    }

    @Override
    public final boolean isReversed() {
        return getFactor() < 1.00E-5f && Math.abs(this.finalPosition - this.currentTime) < 1.00E-5f;
    }

    // Plans the motion phases from the start velocity, the distance, the acceleration, the velocity cap and the time limit
    public final void configure(float v0, float distance, float decel, float maxVel, float maxTime) {
        // A zero start velocity is replaced with a tiny positive value so that the later divisions
        // by v0 never divide by zero.
        if (v0 == 0.0f) {
            v0 = 1.0E-4f;
        }
        this.startVelocity = v0;
        // decel is the rate used for both speeding up and slowing down. distance2 is the distance
        // needed to stop from v0, which is v0 squared over twice that rate.
        float timeToReachZero = v0 / decel;
        float distance2 = ((timeToReachZero * v0) / 2.0f);
        if (v0 < 0.0f) {
            // Peak velocity of a speed-up-then-stop that exactly fills the distance: the square
            // root of decel times distance plus half of v0 squared. Below maxVel, the motion stays
            // a two-segment triangle.
            float maxReachableVel = (float) Math.sqrt((distance - ((((-v0) / decel) * v0) / 2.0f)) * decel);
            if (maxReachableVel < maxVel) {
                this.phase = 2;
                this.startVelocity = v0;
                this.phaseVelocity = maxReachableVel;
                this.maxVelocity = 0.0f;
                this.phaseOneDuration = (maxReachableVel - v0) / decel;
                this.phaseTwoDuration = maxReachableVel / decel;
                this.phaseOneDistance = ((v0 + maxReachableVel) * this.phaseOneDuration) / 2.0f;
                this.targetOffset = distance;
                this.finalPosition = distance;
                return;
            }
            // Otherwise velocity is capped: the motion accelerates to maxVel, cruises for whatever
            // distance the speed-up and slow-down leave, then stops.
            this.phase = 3;
            this.startVelocity = v0;
            this.phaseVelocity = maxVel;
            this.maxVelocity = this.phaseVelocity;
            this.phaseOneDuration = (this.phaseVelocity - v0) / decel;
            this.decelDuration = this.maxVelocity / decel;
            float accelDistance = ((v0 + this.phaseVelocity) * this.phaseOneDuration) / 2.0f;
            float decelDistance = (this.decelDuration * this.maxVelocity) / 2.0f;
            this.phaseTwoDuration = (distance - accelDistance - decelDistance) / this.maxVelocity;
            this.phaseOneDistance = accelDistance;
            this.targetOffset = distance - decelDistance;
            this.finalPosition = distance;
        } else if (distance2 >= distance) {
            this.phase = 1;
            this.startVelocity = v0;
            this.phaseVelocity = 0.0f;
            this.phaseOneDistance = distance;
            this.phaseOneDuration = (2.0f * distance) / v0;
        } else {
            float cruiseDistance = distance - distance2;
            float cruiseTime = cruiseDistance / v0;
            // Uses a cruise at v0 followed by a stop when that fits within maxTime. With v0 2,
            // decel 1, distance 5 and maxTime 10, stopping takes 2 time units over 2 distance
            // units, cruising covers 3 in 1.5, and the total of 3.5 is under 10.
            if (cruiseTime + timeToReachZero < maxTime) {
                this.phase = 2;
                this.startVelocity = v0;
                this.phaseVelocity = v0;
                this.maxVelocity = 0.0f;
                this.phaseOneDistance = cruiseDistance;
                this.targetOffset = distance;
                this.phaseOneDuration = cruiseTime;
                this.phaseTwoDuration = timeToReachZero;
                return;
            }
            // Too slow to finish in time, so the profile speeds up first. The peak uses the same
            // formula as the negative-velocity branch and decides between a triangle and a capped
            // three-segment profile.
            float maxReachableVel = (float) Math.sqrt(v0 * v0 / 2.0f + decel * distance);
            float accelTime = (maxReachableVel - v0) / decel;
            this.phaseOneDuration = accelTime;
            float decelTime = maxReachableVel / decel;
            this.phaseTwoDuration = decelTime;
            if (maxReachableVel < maxVel) {
                this.phase = 2;
                this.startVelocity = v0;
                this.phaseVelocity = maxReachableVel;
                this.maxVelocity = 0.0f;
                this.phaseOneDuration = accelTime;
                this.phaseTwoDuration = decelTime;
                this.phaseOneDistance = ((v0 + maxReachableVel) * accelTime) / 2.0f;
                this.targetOffset = distance;
                return;
            }
            this.phase = 3;
            this.startVelocity = v0;
            this.phaseVelocity = maxVel;
            this.maxVelocity = this.phaseVelocity;
            this.phaseOneDuration = (this.phaseVelocity - v0) / decel;
            this.decelDuration = this.maxVelocity / decel;
            float accelDistance = ((v0 + this.phaseVelocity) * this.phaseOneDuration) / 2.0f;
            float decelDistance = (this.decelDuration * this.maxVelocity) / 2.0f;
            this.phaseTwoDuration = (distance - accelDistance - decelDistance) / this.maxVelocity;
            this.phaseOneDistance = accelDistance;
            this.targetOffset = distance - decelDistance;
            this.finalPosition = distance;
        }
    }
}
