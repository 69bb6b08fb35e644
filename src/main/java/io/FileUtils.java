/*
 * Returns the text after the last dot of a file's name, or "" when it has none: "a.tar.gz" gives
 * "gz".
 */
package io;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

abstract class FileUtils extends BaseUtils {
  public static String fileExtension(File file) {
    Intrinsics.checkNotNullParameter(file, "<this>");
    String name = file.getName();
    Intrinsics.checkNotNullExpressionValue(name, "name");
    return StringsKt.substringAfterLast(name, '.', "");
  }
}
