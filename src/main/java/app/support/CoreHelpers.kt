/*
 * Gathers unrelated helpers in one class: instance overrides for a no-op logger, SQL WHERE
 * building, horizontal shifting of bounds and a width-fit check, plus static companion helpers.
 * The companion covers JVM erasure of reflected types, @NotNull-style argument errors, choosing a
 * serialization write mode, and RxJava-style error propagation. The file-level suppression lets
 * this code reach internal members of Kotlin reflection and kotlinx.serialization. emitError and
 * emitErrorWithValue first run the throwable through rethrowFatal, so only non-fatal errors ever
 * reach the observer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import io.requery.sql.Keyword
import java.util.LinkedList
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.internal.WriteMode
import app.support.Observer
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable

open class CoreHelpers : PairCallback, Strategy, PageSource, StatementWriter, TagLogger {

	/**
	 * Accepts and discards every tag and message, so using this object as a TagLogger records
	 * nothing.
	 */
	override fun accept(tag: String, message: String) = Unit

	/**
	 * Both arguments are cast without checks: element must be a ListenerHost and writer a
	 * QueryContext, or a ClassCastException is thrown. onDispose runs before the registrations are
	 * read, so any change it makes to them shows in the clause.
	 */
	override fun appendConditions(writer: SqlWriter, element: Any) {
		val registries = element as ListenerHost
		val clause = writer as QueryContext
		val builder = clause.queryBuilder
		registries.onDispose()
		// now build where
		if (registries.registrations != null && registries.registrations!!.size > 0) {
			// WHERE is written only when at least one registration exists; each registration is
			// then appended in list order, and nothing is written between them here.
			builder.j(Keyword.WHERE)
			for (d in registries.registrations!!) {
				clause.appendElement(d)
			}
		}
	}

	override fun shiftBounds(bounds: Bounds?, indexed: LinkedList<*>?) {
		// Both edges of every rectangle move by half of what remainingFirst returns, so widths
		// stay the same. For example, a result of 40 moves left and right by 20. indexed must be
		// non-null, and every element must be a RectIndexHolder.
		val offset = SerialCodec.remainingFirst(bounds) / 2
		for (index in indexed!!) {
			val rect = (index as RectIndexHolder).bounds
			rect.left += offset
			rect.right += offset
		}
	}

	override fun fitsWidth(bounds: Bounds?): Boolean {
		// Equal widths count as fitting; bounds must be non-null.
		return bounds!!.requiredWidth <= bounds.availableWidth()
	}

	companion object {
		@JvmField
		val INSTANCE = CoreHelpers()

		@JvmField
		val REMOVED_TASK = StateSymbol("REMOVED_TASK", 2)

		@JvmField
		val CLOSED_EMPTY = StateSymbol("CLOSED_EMPTY", 2)

		/**
		 * A null first argument reports index 3 and a null second reports index 4;
		 * throwArgumentError turns these into parameter "a" or "b" of assertEqualTypeConstructors.
		 * Otherwise the constructors are compared with equals.
		 */
		@JvmStatic
		fun assertEqualTypeConstructors(first: TypeConstructor?, second: TypeConstructor?): Boolean {
			if (first == null) {
				throwArgumentError(3)
			}
			if (second == null) {
				throwArgumentError(4)
			}
			return first == second
		}

		@JvmStatic
		fun getErasure(classifier: KClassifier): KClass<*> {
			when (classifier) {
				is KClass<*> -> return classifier
				!is KTypeParameter -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
				else                  -> {
					val typeParameterUpperBounds = classifier.upperBounds
					val kType = typeParameterUpperBounds.find {
						// This cast statement smart-casts the bound; a bound that is not a
						// KTypeImpl throws ClassCastException.
						it as KTypeImpl
						val supertypeDescriptor = it.type.constructor.declarationDescriptor as? ClassDescriptor
						supertypeDescriptor != null && supertypeDescriptor.kind != ClassKind.INTERFACE && supertypeDescriptor.kind != ClassKind.ANNOTATION_CLASS
					} ?: typeParameterUpperBounds.firstOrNull()
					// The chosen bound goes back through getErasureFromType, so a bound that is
					// itself a type parameter is resolved recursively.
					return kType?.let { getErasureFromType(it) } ?: Any::class
				}
			}
		}

		@JvmStatic
		fun getErasureFromType(type: KType): KClass<*> {
			val classifier = type.classifier
			if (classifier != null) {
				return getErasure(classifier)
			}
			throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
		}

		@JvmStatic
		fun ReflectType.isInlineType(): Boolean {
			val internalType = unwrap()
			return internalType is InlineType || internalType is WrappedType && internalType.inner() is InlineType
		}

		@JvmStatic
		fun isProcessCanceled(tp: Throwable): Boolean {
			var c: Class<*>? = tp.javaClass
			do {
				if (c!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
					return true
				}
				c = c.superclass
			} while (c != null)
			return false
		}

		@JvmStatic
		fun buildOptions(optionsBuilder: SelectionState.() -> Unit): FragmentData {
			val selectionState = SelectionState()
			optionsBuilder.invoke(selectionState)
			val options = selectionState.options
			return FragmentData(
				selectionState.isVisible,
				false,
				selectionState.selectedIndex,
				false,
				selectionState.isEnabled,
				options.first, options.second, options.third, options.fourth
			)

		}

		@JvmStatic
		fun JsonCodec.switchMode(desc: SerialDescriptor): WriteMode {
			return when (desc.kind) {
				is SentinelBase2 -> WriteMode.POLY_OBJ
				UiState2.Loading -> WriteMode.LIST
				UiState2.Empty   -> {
					val keyDescriptor = desc.getElementDescriptor(0)
					when (keyDescriptor.kind) {
						is ScreenState, SerialKind.b -> WriteMode.MAP
						else                         ->
							if (configuration.allowStructuredKeys) WriteMode.LIST else throw ViewFinder2.invalidKeyKind(
								keyDescriptor
							)
					}
				}
				else             -> WriteMode.OBJ
			}
		}

		@JvmStatic
		fun throwCompositeException(exceptions: ArrayList<Throwable>?) {

			if (exceptions == null || exceptions.isEmpty()) {
				return
			}
			if (exceptions.size == 1) {
				val ex = exceptions[0]
				if (ex is RuntimeException) {
					throw ex
				}
				if (ex is Error) {
					throw ex
				}
				throw RuntimeException(ex)
			}
			throw CompositeException(exceptions)
		}

		@JvmStatic
		fun rethrowFatal(throwable: Throwable) {
			when (throwable) {
				is OnErrorNotImplementedException -> throw throwable
				is OnErrorFailedException -> throw throwable
				is OnCompletedFailedException -> throw throwable
				is VirtualMachineError -> throw throwable
				is ThreadDeath -> throw throwable
				is LinkageError -> throw throwable
			}
		}

		@JvmStatic
		fun emitError(t: Throwable, observer: Observer<*>) {
			rethrowFatal(t)
			observer.onError(t)
		}

		@JvmStatic
		fun emitErrorWithValue(t: Throwable, observer: Observer<*>, value: Any?) {
			rethrowFatal(t)
			observer.onError(OnErrorThrowable.addValueAsLastCause(t, value))
		}

		@JvmStatic
		fun throwArgumentError(i: Int): Nothing {
			val textForObjects = arrayOfNulls<Any>(3)

			when (i) {
				1, 4 -> textForObjects[0] = "b"
				2, 7 -> textForObjects[0] = "typeCheckingProcedure"
				5, 10 -> textForObjects[0] = "subtype"
				6, 11 -> textForObjects[0] = "supertype"
				8 -> textForObjects[0] = "type"
				9 -> textForObjects[0] = "typeProjection"
				else -> textForObjects[0] = "a"
			}

			textForObjects[1] =
				"kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
			when (i) {
				3, 4 -> textForObjects[2] = "assertEqualTypeConstructors"
				5, 6, 7 -> textForObjects[2] = "assertSubtype"
				8, 9 -> textForObjects[2] = "capture"
				10, 11 -> textForObjects[2] = "noCorrespondingSupertype"
				else -> textForObjects[2] = "assertEqualTypes"
			}

			throw IllegalArgumentException(
				String.format(
					"Argument for @NotNull parameter '%s' of %s.%s must not be null",
					*textForObjects
				)
			)
		}

		@JvmStatic
		fun wrapArray(array: Array<Any?>) = IndexedIterator(array)
	}
}
