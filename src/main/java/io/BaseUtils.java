package io;

/**
 * Parent of FileUtils, as Kotlin's file-helper facade parts extend one another (Kotlin's own parent,
 * FilesKt__FileTreeWalkKt, is package-private, so it cannot be named here). It adds no members.
 */
abstract class BaseUtils {
}
