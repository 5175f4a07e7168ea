/*
 * Contract for items that report a version string through getVersion.
 */
package com.elrovik.coloringbook.item;

public interface IItemBase
{

    String getVersion();
}
