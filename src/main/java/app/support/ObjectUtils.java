/*
 * Shared static helpers plus one instance type that implements many small interfaces. The static
 * part builds lists, finds items across adapters, picks an SQL mapping from a connection's product
 * name, and supports Kotlin reflection for inline classes. unboxIfInline chains getUnderlyingType,
 * toJavaClass, getJavaClass and getUnboxMethod, then invokes the method found. wrapForInlineClass
 * uses the same receiver lookup to decide whether to wrap a caller. Most instance methods return
 * fixed values or do nothing; arrange, addListener and apply do real work.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSourceBase;
import com.aliyun.player.source.VidSts;

import io.requery.PersistenceException;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.builtins.e;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import kotlinx.coroutines.sync.MutexImpl;

public class ObjectUtils
implements SpacingStrategy,
DrawableLayer,
ProducerFactory,
Lifecycle,
FlagOption,
Mapper,
SizeProvider,
ResultCallback7 {
    public static final SparseMapHolder NO_OWNER = new SparseMapHolder("NO_OWNER", 2);

    /**
     * Size 0 gives the shared EmptyList and size 1 gives a new singleton list of that element.
     * Larger lists come back as the same object. For example, an ArrayList holding only x becomes
     * an immutable list of x that no longer follows the original.
     */
    public static final List toSafeList(List list) {
        int size = list.size();
        list = size != 0 ? (size != 1 ? list : singletonListOf(list.get(0))) : EmptyList.INSTANCE;
        return list;
    }

    public static final boolean isNullableOrInlineType(KotlinTypeBase type) {
        Descriptor classifier = type.getDescriptor().getClassifier();
        // True for an inline-class classifier unless its DescriptorUtilsKt.g result equals
        // builtins g.g_3. Otherwise it falls back to isInlineClassType, and the two methods
        // recurse into each other through type parameters.
        boolean isInlineClass = classifier != null && InlineClassUtils.isInlineClass(classifier)
                && !Intrinsics.areEqual(DescriptorUtilsKt.g((ClassInfo) classifier),
                        kotlin.reflect.jvm.internal.impl.builtins.g.g_3);
        return isInlineClass || ObjectUtils.isInlineClassType(type);
    }

    public static final LazyJavaAnnotations createAnnotations(LazyJavaContext context, TypedPropertyBase annotationsOwner) {
        Intrinsics.checkParameter(context, "<this>");
        Intrinsics.checkParameter(annotationsOwner, "annotationsOwner");
        // Builds a new lazy holder on every call, with its flag false.
        return new LazyJavaAnnotations(context, annotationsOwner, false);
    }

    public static final void setVidDataSource(AliPlayer aliPlayer, VidSourceBase vidSourceBase) {
        // Picks the setDataSource overload for the runtime subtype. Any other subtype is skipped
        // and the player is left unchanged.
        if (vidSourceBase instanceof VidAuth) {
            aliPlayer.setDataSource((VidAuth)vidSourceBase);
        } else if (vidSourceBase instanceof VidSts) {
            aliPlayer.setDataSource((VidSts)vidSourceBase);
        } else if (vidSourceBase instanceof VidMps) {
            aliPlayer.setDataSource((VidMps)vidSourceBase);
        }
    }

    /**
     * Rethrows only VM errors, thread death and linkage errors. Every other throwable returns
     * normally so the caller can deal with it.
     */
    public static void rethrowFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError)throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath)throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError)throwable;
        }
    }

    public static final Class getJavaClass(ClassifierScope classifier) {
        Class javaClass;
        // Only inline classes are resolved. Other classifiers, including null, yield null.
        if (classifier instanceof ClassInfo && InlineClassUtils.isInlineClass(classifier)) {
            ClassInfo classInfo = (ClassInfo)classifier;
            javaClass = JavaClassResolver.resolve(classInfo);
            if (javaClass == null) {
                StringBuilder builder = AppUtils2.startStringBuilder("Class object for the class ");
                builder.append(classInfo.getName());
                builder.append(" cannot be found (classId=");
                builder.append(DescriptorUtilsKt.f((Descriptor)classifier));
                builder.append(')');
                // A recognised inline class whose Java class cannot be resolved is an internal
                // error rather than a null result.
                throw new KotlinReflectionInternalError(builder.toString());
            }
        } else {
            javaClass = null;
        }
        return javaClass;
    }

    public static final Class toJavaClass(KotlinTypeBase type) {
        Intrinsics.checkParameter(type, "<this>");
        Class javaClass = ObjectUtils.getJavaClass(type.getDescriptor().getClassifier());
        if (javaClass == null) {
            return null;
        }
        // When q.g(type) is false the class is returned at once. Otherwise the underlying type
        // must exist and both q.g and e.H must be false on it, or the result is null.
        if (!kotlin.reflect.jvm.internal.impl.types.q.g(type)) {
            return javaClass;
        }
        SimpleKotlinType underlyingType = InlineClassUtils.underlyingType(type);
        if (underlyingType == null) {
            return null;
        }
        if (!kotlin.reflect.jvm.internal.impl.types.q.g(underlyingType) && !e.H(underlyingType)) {
            return javaClass;
        }
        return null;
    }

    public static BaseAnalyzer selectDialect(Connection connection) {
        String productName;
        try {
            productName = connection.getMetaData().getDatabaseProductName();
        }
        catch (SQLException exception) {
            // Checked SQL failures from the metadata call are rethrown as the library's unchecked
            // PersistenceException.
            throw new PersistenceException((Throwable)exception);
        }
        // Substrings are tested in this order, so a name containing two of them takes the earlier
        // branch. A name matching none gets a plain BaseAnalyzer.
        if (productName.contains("PostgreSQL")) {
            return new PostgresTypeMappings();
        }
        if (productName.contains("SQLite")) {
            return new SqliteTypeMapping2();
        }
        if (productName.contains("MySQL")) {
            return new RandomDataModel();
        }
        if (productName.contains("H2")) {
            return new MergeSqlMapping();
        }
        if (productName.contains("HSQL Database Engine")) {
            return new RandomDescriptorProvider();
        }
        if (productName.contains("Apache Derby")) {
            return new SqlTypeModule();
        }
        if (productName.contains("Oracle")) {
            return new OracleTypeMapping();
        }
        if (productName.contains("Microsoft SQL Server")) {
            return new SqliteTypeMapping();
        }
        return new BaseAnalyzer();
    }

    public static final Object unboxIfInline(Object value, CallableMemberDescriptor descriptor) {
        try {
            // A property that is itself the underlying property of an inline class already holds
            // the raw value, so it is returned as is.
            if (descriptor instanceof PropertyDescriptor && InlineClassUtils.isUnderlyingProperty((ValueDescriptor)descriptor)) {
                return value;
            }
            KotlinTypeBase type = ObjectUtils.getUnderlyingType(descriptor);
            if (type != null) {
                Class javaClass = ObjectUtils.toJavaClass(type);
                if (javaClass != null) {
                    // Calls the class's unbox-impl method on value. With no receiver type or no
                    // resolved class, value passes through unchanged.
                    value = ObjectUtils.getUnboxMethod(javaClass, descriptor).invoke(value);
                }
            }
            return value;
        }
        catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged and undeclared.
            throw ObjectUtils.rethrowUnchecked(throwable);
        }
    }

    public static final kotlin.reflect.jvm.internal.calls.a_2 wrapForInlineClass(kotlin.reflect.jvm.internal.calls.a_2 caller,
            kotlin.reflect.jvm.internal.impl.descriptors.e descriptor, boolean flag) {
        Intrinsics.checkParameter(descriptor, "descriptor");
        // Wrapping is needed if any of these holds, tested in order and stopping at the first: the
        // member is inline, a value parameter has an inline type, the return type is inline, or,
        // for callers that are not BoundCaller, the receiver type is inline.
        boolean needsWrapping = InlineClassUtils.isInlineMember(descriptor);
        if (!needsWrapping) {
            List<kotlin.reflect.jvm.internal.impl.descriptors.h> parameters = descriptor.f();
            Intrinsics.checkValue(parameters, "descriptor.valueParameters");
            for (kotlin.reflect.jvm.internal.impl.descriptors.h parameter : parameters) {
                KotlinTypeBase parameterType = parameter.getType();
                Intrinsics.checkValue(parameterType, "it.type");
                if (InlineClassUtils.isInlineType(parameterType)) {
                    needsWrapping = true;
                    break;
                }
            }
        }
        if (!needsWrapping) {
            KotlinTypeBase returnType = descriptor.getReturnType();
            if (returnType != null && InlineClassUtils.isInlineType(returnType)) {
                needsWrapping = true;
            } else if (!(caller instanceof BoundCaller)) {
                KotlinTypeBase underlyingType = ObjectUtils.getUnderlyingType(descriptor);
                needsWrapping = underlyingType != null && InlineClassUtils.isInlineType(underlyingType);
            }
        }
        return needsWrapping ? new kotlin.reflect.jvm.internal.calls.c<>(caller, descriptor, flag) : caller;
    }

    public static final KotlinTypeBase getUnderlyingType(CallableMemberDescriptor descriptor) {
        // Prefers the receiver from H(). Otherwise it uses the one from E(): its own type when the
        // descriptor is a c, else the declared type of the containing ClassInfo. The result is
        // null when neither receiver exists or the container is not a ClassInfo.
        ReceiverParameter receiver = descriptor.H();
        ReceiverParameter fallbackReceiver = descriptor.E();
        KotlinTypeBase type = null;
        if (receiver != null) {
            type = receiver.getType();
        } else if (fallbackReceiver != null) {
            if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.c) {
                type = fallbackReceiver.getType();
            } else {
                ClassifierScope container = descriptor.b_5();
                ClassInfo classInfo = null;
                if (container instanceof ClassInfo) {
                    classInfo = (ClassInfo)container;
                }
                if (classInfo != null) {
                    type = classInfo.getDeclaredType();
                }
            }
        }
        return type;
    }

    /**
     * Walks adapters in order, keeping a running offset. With sizes 3 and 5, position 4 skips the
     * first adapter (end 3), then hits the second (end 8) and calls getItem(1). Position 8 throws,
     * reporting only 8 items.
     */
    public static ListItem getItemAt(int position, Collection collection) {
        int offset = 0;
        for (ItemListAdapter adapter : (Collection<ItemListAdapter>) collection) {
            int end = adapter.size() + offset;
            if (end > position) return adapter.getItem(position - offset);
            offset = end;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    /**
     * Adds up the sizes of every adapter in the list; an empty list gives 0.
     */
    public static int countItems(List list) {
        Iterator iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            count += ((ItemListAdapter) iterator.next()).size();
        }
        return count;
    }

    public static final Method getUnboxMethod(Class javaClass, CallableMemberDescriptor descriptor) {
        Intrinsics.checkParameter(descriptor, "descriptor");
        try {
            // Looks up a no-argument declared method named unbox-impl. A missing one becomes
            // KotlinReflectionInternalError, naming the class and descriptor.
            Method declaredMethod = javaClass.getDeclaredMethod("unbox-impl");
            Intrinsics.checkValue(declaredMethod, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return declaredMethod;
        }
        catch (NoSuchMethodException exception) {
            throw new KotlinReflectionInternalError("No unbox method found in inline class: " + javaClass + " (calling "
                    + descriptor + ")");
        }
    }

    public static final boolean isInlineClassType(KotlinTypeBase type) {
        Descriptor classifier = type.getDescriptor().getClassifier();
        // Only type parameters qualify. Any other classifier gives false.
        TypeParameterDescriptor parameter = classifier instanceof TypeParameterDescriptor ? (TypeParameterDescriptor)classifier : null;
        if (parameter == null) {
            return false;
        }
        return ObjectUtils.isNullableOrInlineType(TypeUtilsKt.h(parameter));
    }

    public static final List listOf(Object ... elements) {
        Intrinsics.checkParameter(elements, "elements");
        // Empty varargs return the shared EmptyList. Otherwise the array goes to
        // ArrayUtils.asList.
        return elements.length > 0 ? ArrayUtils.asList(elements) : EmptyList.INSTANCE;
    }

    public static final List listOfNullable(Object object) {
        return object != null ? ObjectUtils.singletonListOf(object) : EmptyList.INSTANCE;
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void arrange(Bounds bounds, LinkedList linkedList) {
        // Free space is split evenly by item count; a count of 0 throws ArithmeticException.
        // Example: free space 30 over 3 items gives spacing 10, and offset starts at 10.
        int spacing = SerialCodec.measureFreeSpace(bounds) / bounds.itemCount;
        Iterator iterator = linkedList.iterator();
        int offset = spacing;
        while (iterator.hasNext()) {
            Rect rect = ((RectIndexHolder) iterator.next()).rect;
            // A rect at the start edge keeps its left and grows on the right by the current
            // offset, without advancing it. Rects [0,20], [20,40] and [40,60] with start 0 become
            // [0,30], [30,60] and [60,90].
            if (rect.left == bounds.getStart()) {
                int shift = rect.left - bounds.getStart();
                rect.left = bounds.getStart();
                rect.right = rect.right - shift + offset;
                continue;
            }
            rect.left += offset;
            offset += spacing;
            rect.right += offset;
        }
    }

    @Override
    public Object call(Object object) {
        Throwable throwable = (Throwable)object;
        // Returns the throwable unchanged. The getClass() call throws NullPointerException when
        // the registry has no hook.
        HookRegistry.instance.getHook().getClass();
        return throwable;
    }

    public Object apply(Object object) {
        // Lets this instance serve as a function from a Connection to its SQL mapping.
        return ObjectUtils.selectDialect((Connection)object);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // The listener is started at once and never stored, which is why removeListener has
        // nothing to undo.
        listener.onStart();
    }

    @Override
    public Producer createDefault() {
        // Returns a new producer on every call, as createAlternate does.
        return new AnalyticsEvents(0);
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public FlagOption withFlag(boolean flag) {
        return this;
    }

    @Override
    public void reset() {
    }

    @Override
    public Producer createAlternate() {
        return new WindowInsetsUtils();
    }

    @Override
    public int getSize() {
        return 16;
    }

    // Lets a checked throwable escape without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrowUnchecked(t).
        throw (T) throwable;
    }

    public static final ArrayList arrayListOf(Object ... elements) {
        Intrinsics.checkParameter(elements, "elements");
        boolean isEmpty = elements.length == 0;
        // Unlike listOf, this always returns a new mutable ArrayList, including when empty.
        if (!isEmpty) return new ArrayList(new ArrayAsCollection(elements, true));
        return new ArrayList();
    }

    public static final void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final Class<?> loadClassOrNull(ClassLoader classLoader, String fqName) {
        Intrinsics.checkParameter(classLoader, "<this>");
        Intrinsics.checkParameter(fqName, "fqName");
        Class<?> loadedClass = null;
        try {
            // Passing false leaves the class uninitialised, so its static initialisers do not run.
            // A missing class gives null, but other errors still propagate.
            loadedClass = Class.forName(fqName, false, classLoader);
        }
        catch (ClassNotFoundException exception) {}
        return loadedClass;
    }

    public static MutexImpl createMutex() {
        // Creates a new mutex that starts unlocked.
        return new MutexImpl(false);
    }

    public static final ArrayList arrayListOfItems(Object ... elements) {
        Intrinsics.checkParameter(elements, "elements");
        boolean isEmpty = elements.length == 0;
        // Same behaviour as arrayListOf: a new mutable list on each call.
        if (!isEmpty) return new ArrayList(new ArrayAsCollection(elements, true));
        return new ArrayList();
    }

    public static final EmptyList emptyListValue() {
        return EmptyList.INSTANCE;
    }

    public static final IntegerRange indicesOf(Collection collection) {
        Intrinsics.checkParameter(collection, "<this>");
        // For an empty collection the bounds are 0 and -1.
        return new IntegerRange(0, collection.size() - 1);
    }

    public static final int lastIndexOf(List list) {
        Intrinsics.checkParameter(list, "<this>");
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static final List singletonListOf(Object object) {
        List list = Collections.singletonList(object);
        Intrinsics.checkValue(list, "singletonList(element)");
        return list;
    }

    public static final ArrayList mapListWith(List list, SerialCodec mapper) {
        Intrinsics.checkParameter(list, "<this>");
        Intrinsics.checkParameter(mapper, "mapper");
        // All mapping is delegated to the codec. Only the list and the mapper are null-checked
        // here.
        return mapper.convertList(list);
    }

    public static final Object mapWith(Object object, SerialCodec mapper) {
        Intrinsics.checkParameter(mapper, "mapper");
        // The item itself is not null-checked before it is passed to the codec.
        return mapper.convertItem(object);
    }
}
