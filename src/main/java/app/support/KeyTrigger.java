/*
 * Fires actions when a MotionLayout child's progress crosses a set frame, or when the view starts
 * or stops overlapping a collision view. parseAttributes fills the configuration from XML through
 * the KeyTriggerAttributes code map. onPositionUpdate keeps three arming flags and the last
 * position between calls, so it must be fed positions in sequence. Each update decides which of
 * the cross, negative and positive events fire and notifies the MotionLayout's listeners. It then
 * runs actions through invokeAction and passes any view-transition ID to MotionLayout.r.
 */
package app.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyTrigger extends ConstraintSetBase {
  public RectF triggerRect;
  public RectF viewRect;
  /**
   * Maps a method name to its public no-argument Method, or to null once a lookup has failed, so a
   * failed name is never looked up again.
   */
  public HashMap<String, Method> methodCache;
  public String onCrossMethod = null;
  /**
   * -1 sends actions to the updated view itself. Any other value is an ID looked up in the
   * MotionLayout parent.
   */
  public int triggerReceiver = -1;
  public String onNegativeCrossMethod = null;
  public String onPositiveCrossMethod = null;
  public int triggerId = -1;
  /**
   * -1 selects position mode. Any other ID switches onPositionUpdate to collision mode against
   * that view.
   */
  public int collisionViewId = -1;
  public View triggerView = null;
  /**
   * How far position must move from triggerFrame before a fired position-mode event is armed
   * again.
   */
  public float triggerSlack = 0.1F;
  /**
   * Arming flags for the cross, negative and positive events, in that order. All start true, so
   * each event can fire on its first qualifying update.
   */
  public boolean wasAboveTrigger = true;
  public boolean wasBelowTrigger = true;
  public boolean wasBeyondTrigger = true;
  /**
   * NaN until framePosition is parsed. Every product and distance involving NaN compares false, so
   * position mode neither fires nor re-arms.
   */
  public float triggerFrame = Float.NaN;
  public float lastPosition;
  public boolean postLayoutCollision = false;
  /**
   * Each -1 means that event has no view-transition ID.
   */
  public int viewTransitionOnNegativeCross = -1;
  public int viewTransitionOnPositiveCross = -1;
  public int viewTransitionOnCross = -1;

  public KeyTrigger() {
    this.triggerRect = new RectF();
    this.viewRect = new RectF();
    this.methodCache = new HashMap<>();
    this.customAttributes = new HashMap<>();
  }

  /**
   * Loads the view's layout bounds, which are in its parent's coordinates, into rect. With
   * applyMatrix set, the rect becomes the bounding box of those bounds mapped by getMatrix().
   */
  public static void fillRect(RectF rect, View view, boolean applyMatrix) {
    rect.top = (float) view.getTop();
    rect.bottom = (float) view.getBottom();
    rect.left = (float) view.getLeft();
    rect.right = (float) view.getRight();
    if (applyMatrix) {
      view.getMatrix().mapRect(rect);
    }
  }

  @Override
  public final ConstraintSetBase clone() {
    KeyTrigger copy = new KeyTrigger();
    copy.copyFrom(this);
    copy.onCrossMethod = this.onCrossMethod;
    copy.triggerReceiver = this.triggerReceiver;
    copy.onNegativeCrossMethod = this.onNegativeCrossMethod;
    copy.onPositiveCrossMethod = this.onPositiveCrossMethod;
    copy.triggerId = this.triggerId;
    copy.collisionViewId = this.collisionViewId;
    copy.triggerView = this.triggerView;
    copy.triggerSlack = this.triggerSlack;
    copy.wasAboveTrigger = this.wasAboveTrigger;
    copy.wasBelowTrigger = this.wasBelowTrigger;
    copy.wasBeyondTrigger = this.wasBeyondTrigger;
    copy.triggerFrame = this.triggerFrame;
    copy.lastPosition = this.lastPosition;
    copy.postLayoutCollision = this.postLayoutCollision;
    copy.viewTransitionOnNegativeCross = this.viewTransitionOnNegativeCross;
    copy.viewTransitionOnPositiveCross = this.viewTransitionOnPositiveCross;
    copy.viewTransitionOnCross = this.viewTransitionOnCross;
    copy.triggerRect = this.triggerRect;
    copy.viewRect = this.viewRect;
    copy.methodCache = this.methodCache;
    return copy;
  }

  @Override
  public final void parseAttributes(Context context, AttributeSet attributeSet) {
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.KeyTrigger);
    SparseIntArray sparseIntArray = KeyTriggerAttributes.attributeMap;
    int indexCount = obtainStyledAttributes.getIndexCount();
    for (int i = 0; i < indexCount; i++) {
      int index = obtainStyledAttributes.getIndex(i);
      switch (KeyTriggerAttributes.attributeMap.get(index)) {
        case 1:
          this.onNegativeCrossMethod = obtainStyledAttributes.getString(index);
          break;
        case 2:
          this.onPositiveCrossMethod = obtainStyledAttributes.getString(index);
          break;
        case 4:
          this.onCrossMethod = obtainStyledAttributes.getString(index);
          break;
        case 5:
          this.triggerSlack = obtainStyledAttributes.getFloat(index, this.triggerSlack);
          break;
        case 6:
          this.triggerId = obtainStyledAttributes.getResourceId(index, this.triggerId);
          break;
        case 7:
          // With MotionLayout.v0 set, the value is read as a resource ID first and is stored as
          // name only when that yields -1. Otherwise a type 3 value, the TypedValue string type,
          // goes to name, and anything else goes to layoutId.
          if (MotionLayout.v0) {
            this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
            if (this.layoutId == -1) {
              this.name = obtainStyledAttributes.getString(index);
              break;
            }
          } else if (obtainStyledAttributes.peekValue(index).type == 3) {
            this.name = obtainStyledAttributes.getString(index);
            break;
          } else {
            this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
            break;
          }
          break;
        case 8:
          // The integer frame is stored in viewId, and the trigger point is derived from it. For
          // example, framePosition 50 gives (50 + 0.5) / 100 = 0.505.
          this.viewId = obtainStyledAttributes.getInteger(index, this.viewId);
          this.triggerFrame = ((float) this.viewId + 0.5F) / 100.0F;
          break;
        case 9:
          this.collisionViewId = obtainStyledAttributes.getResourceId(index, this.collisionViewId);
          break;
        case 10:
          this.postLayoutCollision = obtainStyledAttributes.getBoolean(index, this.postLayoutCollision);
          break;
        case 11:
          this.triggerReceiver = obtainStyledAttributes.getResourceId(index, this.triggerReceiver);
          break;
        case 12:
          this.viewTransitionOnCross = obtainStyledAttributes.getResourceId(index, this.viewTransitionOnCross);
          break;
        case 13:
          this.viewTransitionOnNegativeCross = obtainStyledAttributes.getResourceId(index, this.viewTransitionOnNegativeCross);
          break;
        case 14:
          this.viewTransitionOnPositiveCross = obtainStyledAttributes.getResourceId(index, this.viewTransitionOnPositiveCross);
          break;
        default:
          Integer.toHexString(index);
          KeyTriggerAttributes.attributeMap.get(index);
          break;
      }
    }
    obtainStyledAttributes.recycle();
  }

  /**
   * Adds no attribute names, and applyTo below writes nothing either, so this keyframe contributes
   * no interpolated values.
   */
  @Override
  public final void addAttributeNames(HashSet<String> hashSet) {
  }

  @Override
  public final void applyTo(HashMap<String, AttributeSpline> hashMap) {
  }

  /**
   * The view's parent must be a MotionLayout whenever an event fires or triggerReceiver is set. In
   * collision mode it must also be a ViewGroup. Each of these is cast without checks.
   */
  public final void onPositionUpdate(float position, View view) {
    boolean fireCross;
    boolean firePositive;
    boolean fireNegative;
    if (this.collisionViewId != -1) {
      // Collision mode: triggers fire when the view starts or stops overlapping the collision view.
      if (this.triggerView == null) {
        this.triggerView = ((ViewGroup) view.getParent()).findViewById(this.collisionViewId);
      }
      fillRect(this.triggerRect, this.triggerView, this.postLayoutCollision);
      fillRect(this.viewRect, view, this.postLayoutCollision);
      // Entering the overlap fires cross and positive and re-arms negative; leaving it fires cross
      // and negative and re-arms positive. With every flag at its initial true, a first update
      // without overlap fires only negative, and a first update with overlap fires cross and
      // positive.
      if (this.triggerRect.intersect(this.viewRect)) {
        if (this.wasAboveTrigger) {
          this.wasAboveTrigger = false;
          fireCross = true;
        } else {
          fireCross = false;
        }
        if (this.wasBeyondTrigger) {
          this.wasBeyondTrigger = false;
          firePositive = true;
        } else {
          firePositive = false;
        }
        this.wasBelowTrigger = true;
        fireNegative = false;
      } else {
        if (!this.wasAboveTrigger) {
          this.wasAboveTrigger = true;
          fireCross = true;
        } else {
          fireCross = false;
        }
        if (this.wasBelowTrigger) {
          this.wasBelowTrigger = false;
          fireNegative = true;
        } else {
          fireNegative = false;
        }
        this.wasBeyondTrigger = true;
        firePositive = false;
      }
    } else {
      // Position mode: a trigger fires when the position passes triggerFrame and re-arms
      // once it has moved further than triggerSlack away from it.
      if (this.wasAboveTrigger) {
        float frame = this.triggerFrame;
        // A negative product means lastPosition and position sit on opposite sides of the frame.
        // With frame 0.505, moving from 0.4 to 0.6 gives -0.105 * 0.095 < 0, which fires. Landing
        // exactly on the frame gives 0, which does not fire.
        if ((this.lastPosition - frame) * (position - frame) < 0.0F) {
          this.wasAboveTrigger = false;
          fireCross = true;
        } else {
          fireCross = false;
        }
      } else {
        // Re-arms only after moving past the slack. With frame 0.505 and slack 0.1, position must
        // exceed 0.605 or fall below 0.405.
        if (Math.abs(position - this.triggerFrame) > this.triggerSlack) {
          this.wasAboveTrigger = true;
        }
        fireCross = false;
      }
      if (this.wasBelowTrigger) {
        float frame = this.triggerFrame;
        float offset = position - frame;
        // Same crossing test, limited to a new position below the frame, so only a downward pass
        // such as 0.6 to 0.4 fires negative.
        if ((this.lastPosition - frame) * offset < 0.0F && offset < 0.0F) {
          this.wasBelowTrigger = false;
          fireNegative = true;
        } else {
          fireNegative = false;
        }
      } else {
        if (Math.abs(position - this.triggerFrame) > this.triggerSlack) {
          this.wasBelowTrigger = true;
        }
        fireNegative = false;
      }
      if (this.wasBeyondTrigger) {
        float frame = this.triggerFrame;
        float offset = position - frame;
        // Mirror of the negative case: only an upward crossing fires positive.
        if ((this.lastPosition - frame) * offset < 0.0F && offset > 0.0F) {
          this.wasBeyondTrigger = false;
          firePositive = true;
        } else {
          firePositive = false;
        }
      } else {
        if (Math.abs(position - this.triggerFrame) > this.triggerSlack) {
          this.wasBeyondTrigger = true;
        }
        firePositive = false;
      }
    }
    this.lastPosition = position;

    // Listeners are notified once per update, before any action runs. b() is called on the single
    // listener in z, then on each listener in the R_2 list. Iterating a CopyOnWriteArrayList
    // tolerates changes to the list during the loop.
    if (fireNegative || fireCross || firePositive) {
      MotionLayout motionLayout = (MotionLayout) view.getParent();
      MotionLayout.j listener = motionLayout.z;
      if (listener != null) {
        listener.b();
      }
      CopyOnWriteArrayList<MotionLayout.j> listeners = motionLayout.R_2;
      if (listeners != null) {
        for (MotionLayout.j each : listeners) {
          each.b();
        }
      }
    }

    View target;
    if (this.triggerReceiver == -1) {
      target = view;
    } else {
      target = ((MotionLayout) view.getParent()).findViewById(this.triggerReceiver);
    }
    // Events run in the order negative, positive, cross. For each one, the named method or
    // attribute action runs first, then MotionLayout.r receives the transition ID and the target.
    if (fireNegative) {
      String methodName = this.onNegativeCrossMethod;
      if (methodName != null) {
        invokeAction(target, methodName);
      }
      if (this.viewTransitionOnNegativeCross != -1) {
        ((MotionLayout) view.getParent()).r(this.viewTransitionOnNegativeCross, target);
      }
    }
    if (firePositive) {
      String methodName = this.onPositiveCrossMethod;
      if (methodName != null) {
        invokeAction(target, methodName);
      }
      if (this.viewTransitionOnPositiveCross != -1) {
        ((MotionLayout) view.getParent()).r(this.viewTransitionOnPositiveCross, target);
      }
    }
    if (fireCross) {
      String methodName = this.onCrossMethod;
      if (methodName != null) {
        invokeAction(target, methodName);
      }
      if (this.viewTransitionOnCross != -1) {
        ((MotionLayout) view.getParent()).r(this.viewTransitionOnCross, target);
      }
    }
  }

  /**
   * A null name does nothing. A name starting with "." applies custom attributes through reflected
   * setters. Any other name is called as a public no-argument method on the view.
   */
  public final void invokeAction(View view, String methodName) {
    if (methodName == null) {
      return;
    }
    if (methodName.startsWith(".")) {
      // A leading "." applies the matching custom attributes instead of calling a method.
      boolean matchAll = methodName.length() == 1;
      if (!matchAll) {
        methodName = methodName.substring(1).toLowerCase(Locale.ROOT);
      }
      for (String key : this.customAttributes.keySet()) {
        String lowerKey = key.toLowerCase(Locale.ROOT);
        if (!matchAll && !lowerKey.matches(methodName)) {
          continue;
        }
        ConstraintAttribute attribute = this.customAttributes.get(key);
        if (attribute != null) {
          Class<?> viewClass = view.getClass();
          String setterName = attribute.b;
          // The stored name is used as is when a_5 is set. Otherwise it is joined with "set"
          // through MiscHelpers.concat.
          if (!attribute.a_5) {
            setterName = MiscHelpers.concat("set", setterName);
          }
          try {
            // The type code in c picks the setter's parameter type. Reference, int and color
            // values use int; boolean and string values use boolean and CharSequence; float and
            // dimension values use float. The drawable case passes a new ColorDrawable built from
            // h.
            switch (attribute.c) {
              case REFERENCE_TYPE:
              case INT_TYPE:
                viewClass.getMethod(setterName, int.class).invoke(view, attribute.d);
                break;
              case BOOLEAN_TYPE:
                viewClass.getMethod(setterName, boolean.class).invoke(view, attribute.g);
                break;
              case STRING_TYPE:
                viewClass.getMethod(setterName, CharSequence.class).invoke(view, attribute.f);
                break;
              case COLOR_TYPE:
                viewClass.getMethod(setterName, int.class).invoke(view, attribute.h);
                break;
              case COLOR_DRAWABLE_TYPE:
                Method method = viewClass.getMethod(setterName, Drawable.class);
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(attribute.h);
                method.invoke(view, drawable);
                break;
              case FLOAT_TYPE:
                viewClass.getMethod(setterName, float.class).invoke(view, attribute.e);
                break;
              case DIMENSION_TYPE:
                viewClass.getMethod(setterName, float.class).invoke(view, attribute.e);
                break;
              default:
                break;
            }
          } catch (NoSuchMethodException e) {
            e.getMessage();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          }
        }
      }
      return;
    }

    // Methods are looked up once; a failed lookup is cached as null.
    Method method;
    // A key mapped to null marks an earlier failed lookup, so the method returns at once without
    // retrying.
    if (this.methodCache.containsKey(methodName)) {
      method = this.methodCache.get(methodName);
      if (method == null) {
        return;
      }
    } else {
      method = null;
    }
    if (method == null) {
      try {
        method = view.getClass().getMethod(methodName);
        this.methodCache.put(methodName, method);
      } catch (NoSuchMethodException e) {
        this.methodCache.put(methodName, null);
        DebugNames.getName(view);
        return;
      }
    }
    try {
      method.invoke(view);
    } catch (Exception e) {
      DebugNames.getName(view);
    }
  }

  /**
   * Maps each KeyTrigger styleable index to the case code that parseAttributes switches on. No
   * attribute maps to 3, and a new attribute needs both an entry here and a case there.
   */
  public static final class KeyTriggerAttributes {
    public static SparseIntArray attributeMap;

    static {
      attributeMap = new SparseIntArray();
      attributeMap.append(R.styleable.KeyTrigger_framePosition, 8);
      attributeMap.append(R.styleable.KeyTrigger_onCross, 4);
      attributeMap.append(R.styleable.KeyTrigger_onNegativeCross, 1);
      attributeMap.append(R.styleable.KeyTrigger_onPositiveCross, 2);
      attributeMap.append(R.styleable.KeyTrigger_motionTarget, 7);
      attributeMap.append(R.styleable.KeyTrigger_triggerId, 6);
      attributeMap.append(R.styleable.KeyTrigger_triggerSlack, 5);
      attributeMap.append(R.styleable.KeyTrigger_motion_triggerOnCollision, 9);
      attributeMap.append(R.styleable.KeyTrigger_motion_postLayoutCollision, 10);
      attributeMap.append(R.styleable.KeyTrigger_triggerReceiver, 11);
      attributeMap.append(R.styleable.KeyTrigger_viewTransitionOnCross, 12);
      attributeMap.append(R.styleable.KeyTrigger_viewTransitionOnNegativeCross, 13);
      attributeMap.append(R.styleable.KeyTrigger_viewTransitionOnPositiveCross, 14);
    }
  }
}
