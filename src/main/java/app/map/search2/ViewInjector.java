/*
 * Reflection helpers that fill a controller's fields from a view tree and wire up its observable
 * registry. Only fields declared directly on the object's class are examined, never inherited
 * ones, and "first" always means first in the order getDeclaredFields returns. FieldLabel fields
 * receive views. FieldFlag fields hold ObservableRegistry instances: copyFlaggedField shares or
 * creates one, dispatchToListeners attaches it to each FieldMarker ObservableValue, and
 * dispatchFirstUnflagged frees it. Errors are printed, not thrown.
 */
package app.map.search2;

import android.text.TextUtils;
import android.view.View;

import app.map.search.ObservableRegistry;

import java.lang.reflect.Field;

public class ViewInjector {
    /**
     * 将View中与注解对应的控件注入到对象的字段中
     */
    public static void injectViews(View localMapsFrameContainer, Object mapSearchController) {
        try {
            Field[] fields = mapSearchController.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field == null) {
                    continue;
                }
                FieldLabel fieldLabel = field.getAnnotation(FieldLabel.class);
                if (fieldLabel == null) {
                    continue;
                }

                try {
                    field.setAccessible(true);
                    String value = fieldLabel.value();
                    // The id name is the annotation value when it is non-empty, otherwise the
                    // field name, looked up as an "id" resource in the container context's
                    // package; a field labelled "map_view" receives the view whose id is map_view.
                    int resourceId = !TextUtils.isEmpty(value) ?
                            localMapsFrameContainer.getResources().getIdentifier(value, "id",
                                    localMapsFrameContainer.getContext().getPackageName())
                            :
                            localMapsFrameContainer.getResources().getIdentifier(field.getName(), "id",
                                    localMapsFrameContainer.getContext().getPackageName());
                    // When findViewById finds nothing the field is set to null; a view whose type
                    // does not fit the field throws, is logged, and the loop moves on to the next
                    // field.
                    field.set(mapSearchController, localMapsFrameContainer.findViewById(resourceId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放第一个未被标记的ObservableRegistry
     */
    public static void dispatchFirstUnflagged(Object mapSearchController) {
        try {
            Field[] fields = mapSearchController.getClass().getDeclaredFields();
            for (Field field : fields) {
                FieldFlag fieldFlag = field.getAnnotation(FieldFlag.class);
                try {
                    if (fieldFlag != null) {
                        field.setAccessible(true);
                        boolean mark = fieldFlag.value();
                        // Fields flagged true are skipped; the first field flagged false has its
                        // registry freed, and that ends the walk.
                        if (!mark) {
                            ObservableRegistry observableRegistry = (ObservableRegistry) field.get(mapSearchController);
                            observableRegistry.freeAll();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as a value that is null or not an ObservableRegistry, also
                    // ends the walk, so later unflagged fields are never tried.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将mapSearchController中第一个带FieldFlag的字段值注入到target的第一个带FieldFlag的字段中；
     * 该字段未被标记时注入新的ObservableRegistry。
     */
    public static void copyFlaggedField(Object target, Object mapSearchController) {
        try {
            Field[] fields = target.getClass().getDeclaredFields();
            for (Field field : fields) {
                FieldFlag fieldFlag = field.getAnnotation(FieldFlag.class);
                if (fieldFlag == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    boolean mark = fieldFlag.value();
                    // A true flag makes target share the very registry object held by the source,
                    // so freeing it through either object affects both.
                    if (mark) {
                        Field sharedField = null;
                        Field[] sourceFields = mapSearchController.getClass().getDeclaredFields();
                        for (Field sourceField : sourceFields) {

                            FieldFlag sourceFlag = sourceField.getAnnotation(FieldFlag.class);
                            if (sourceFlag != null) {
                                sourceField.setAccessible(true);
                                // Takes the source's first FieldFlag field whatever that
                                // annotation's value is.
                                sharedField = sourceField;
                                break;
                            }
                        }
                        // With no flagged field on the source, sharedField stays null and the
                        // exception is logged.
                        field.set(target, sharedField.get(mapSearchController));
                    } else {
                        // An unflagged field always receives a fresh registry, which replaces
                        // whatever it held before.
                        field.set(target, new ObservableRegistry());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This break runs after the first FieldFlag field whether handling it succeeded or
                // not, so later flagged fields of target are never touched.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将第一个带FieldFlag的ObservableRegistry关联到所有带FieldMarker的ObservableValue
     */
    public static void dispatchToListeners(Object target) {
        try {
            ObservableRegistry observableRegistry = null;
            Field[] fields = target.getClass().getDeclaredFields();
            for (Field field : fields) {
                FieldFlag fieldFlag = field.getAnnotation(FieldFlag.class);
                if (fieldFlag != null) {
                    field.setAccessible(true);
                    // Only the first FieldFlag field is read; if its value is not an
                    // ObservableRegistry the cast throws, and the whole call is logged and
                    // abandoned.
                    observableRegistry = (ObservableRegistry) field.get(target);
                    break;
                }
            }

            // Nothing is attached while the flagged field is null, so this must run after a
            // registry is in place, for example after copyFlaggedField.
            if (observableRegistry == null) {
                return;
            }

            for (Field field : fields) {
                FieldMarker fieldMarker = field.getAnnotation(FieldMarker.class);
                if (fieldMarker == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    ObservableValue observableValue = (ObservableValue) field.get(target);
                    // Null marker values are skipped, and a failure on one field is logged while
                    // the remaining fields are still attached.
                    if (observableValue != null) {
                        observableValue.attachManager(observableRegistry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
