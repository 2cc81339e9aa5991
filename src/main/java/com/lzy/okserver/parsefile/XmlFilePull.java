/*
 * Base class that opens an XML asset, runs a pull parser over it and hands each event to subclass
 * hooks. startDocument fires first, then startTag and endTag for each element in order, and
 * endDocument only after the loop ends normally. Results must be gathered by the subclass in its
 * hooks.
 */
package com.lzy.okserver.parsefile;

import android.content.Context;
import android.util.Xml;

import com.lzy.okserver.bean.OpfBean;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * des:xml文件pull解析
 */
public abstract class XmlFilePull {

	/**
	 * pull itself returns null on every path. A parse or IO error skips endDocument but still
	 * closes the stream.
	 */
	protected OpfBean pull(Context context, String url) {
		// 1.首先通过Xml类获取   xml pull parser（Xml Pull解析器）的实例
		XmlPullParser pullParser = Xml.newPullParser();
		//2.定义一个输入流，读取xml文件的内容
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(url);
			//将需要解析的xml文件作为输入参数传递给xml pull parser实例
			pullParser.setInput(inputStream, "UTF-8");

			int eventType = pullParser.getEventType();
			//当解析没有达到文件末尾时
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = pullParser.getName();
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						startDocument();
						break;
					// 解析到标签开头
					case XmlPullParser.START_TAG:
						// The hook gets the live parser positioned on the tag, so it must read the
						// name and attributes during the call, before next() moves on.
						startTag(pullParser);
						break;
					// 解析到标签结尾
					case XmlPullParser.END_TAG:
						endTag(pullParser);
						break;
					case XmlPullParser.END_DOCUMENT:
						break;
					default:
						break;
				}
				eventType = pullParser.next();
			}
			// Reached only when END_DOCUMENT ends the loop, so a subclass can treat this call as
			// the sign of a complete parse.
			endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			try {
				//关闭输入流
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * The hooks are abstract and package-private, so a concrete subclass must live in this same
	 * package to override them.
	 */
	abstract void startDocument();

	abstract void startTag(XmlPullParser pullParser);

	abstract void endTag(XmlPullParser pullParser);

	abstract void endDocument();
}
