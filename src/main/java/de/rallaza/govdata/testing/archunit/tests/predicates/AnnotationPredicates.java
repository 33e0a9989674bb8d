package de.rallaza.govdata.testing.archunit.tests.predicates;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonView;
import com.tngtech.archunit.base.DescribedPredicate;
import com.tngtech.archunit.core.domain.JavaAnnotation;
import com.tngtech.archunit.core.domain.JavaClass;
import com.tngtech.archunit.core.domain.JavaEnumConstant;

import de.rallaza.govdata.common.json.BaseJsonViews;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class AnnotationPredicates
{
  public static DescribedPredicate<? super JavaAnnotation> annotationClass(String regex)
  {
    return new DescribedPredicate<JavaAnnotation>("class name defined by regex " + regex)
    {
      @Override
      public boolean apply(JavaAnnotation annotation)
      {
        // The pattern is compiled again on every call, once per annotation checked. matches() must
        // cover the whole fully qualified name, so ".*Configuration" accepts any package but
        // rejects a name that only contains Configuration in the middle.
        return Pattern.compile(regex).matcher(annotation.getRawType().getFullName()).matches();
      }
    };
  }

  public static DescribedPredicate<? super JavaAnnotation<?>> jsonInclude(JsonInclude.Include include)
  {
    return new DescribedPredicate<JavaAnnotation<?>>("@JsonInclude(" + JsonInclude.Include.class.getSimpleName() + "."
        + include + ")")
    {
      @SuppressWarnings("rawtypes")
      @Override
      public boolean apply(JavaAnnotation<?> annotation)
      {
        // Compared by name because ArchUnit works on imported bytecode rather than loaded classes.
        if (StringUtils.equals(annotation.getRawType().getFullName(), JsonInclude.class.getName()))
        {
          JavaEnumConstant value = (JavaEnumConstant) annotation.getProperties().get("value");
          // This relies on the enum constant printing as "Include.NAME". The expected text is
          // built the same way, e.g. "Include.NON_NULL".
          return StringUtils.equals(value.toString(), JsonInclude.Include.class.getSimpleName() + "." + include);
        }
        else
        {
          return false;
        }
      }
    };
  }

  /**
   * A JavaAnnotation has a method getProperties to get its values. The value are either of simple types or arrays. For
   * JsonView annotations there is only one element of a value 'value' which is an array. So we have to check each part
   * of the array.
   */
  public static DescribedPredicate<? super JavaAnnotation<?>> jsonViewsIndex()
  {
    return new DescribedPredicate<JavaAnnotation<?>>("@JsonView({JsonViews.Index.class})")
    {
      @Override
      public boolean apply(JavaAnnotation<?> annotation)
      {
        if (StringUtils.equals(annotation.getRawType().getFullName(), JsonView.class.getName()))
        {
          JavaClass[] value = (JavaClass[]) annotation.getProperties().get("value");
          for (JavaClass val : value)
          {
            // Nested classes carry binary names with '$', so the expected name is
            // "...BaseJsonViews$Index". The match is exact, so a subclass of Index does not count.
            if (StringUtils.equals(
                val.getName(),
                BaseJsonViews.class.getName() + "$" + BaseJsonViews.Index.class.getSimpleName()))
            {
              return true;
            }
          }
        }
        else
        {
          return false;
        }
        // Only reach this statement if annotation is JsonView, but value does not contain <class_name>.Index.class
        return false;
      }
    };
  }
}
