/*
 * Parses text as an int, falling back to a caller default on failure.
 */
package com.tallanor.board.utils;

/**
 * 提供一些快速转换的函数
 */
public class MathUtil
{
	public static int parseInt(String input, int defaultValue)
	{
		try
		{
			return Integer.parseInt(input);
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}
}
