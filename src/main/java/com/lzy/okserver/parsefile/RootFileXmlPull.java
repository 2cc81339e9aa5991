/*
 * Reads an XML asset with a pull parser and copies the full-path and media-type attributes of
 * rootfile elements into a RootFileBean. The bean is created at the document start. Each rootfile
 * start tag overwrites both fields, so with several such elements the last one wins.
 */
package com.lzy.okserver.parsefile;

import android.content.Context;
import android.util.Xml;

import com.lzy.okserver.bean.RootFileBean;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RootFileXmlPull {

	/**
	 * Returns null if the asset cannot be opened or parsing fails. A document with no rootfile
	 * element returns a bean whose fields were never set.
	 */
	public RootFileBean pull(Context context, String url) {
		//1.首先通过Xml类获取   xml pull parser（Xml Pull解析器）的实例
		XmlPullParser xmlPullParser = Xml.newPullParser();

		//2.定义一个输入流，读取xml文件的内容
		InputStream inputStream = null;
		try {
			inputStream = context.getResources()
			                     .getAssets()
			                     .open(url);
			//将需要解析的xml文件作为输入参数传递给xml pull parser实例
			xmlPullParser.setInput(inputStream, "UTF-8");

			//3.定义xml pull parser解析时所需要的各个变量和一些记录变量
			RootFileBean rootFileBean = null;

			int eventType = xmlPullParser.getEventType();
			//当解析没有达到文件末尾时
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = xmlPullParser.getName();
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// Created on the first event, before any tag, so the rootfile branch
						// always has a bean to write to.
						rootFileBean = new RootFileBean();
						break;
					// 解析到标签开头
					case XmlPullParser.START_TAG:
						// Missing attributes come back as null and are stored as null. The null
						// namespace means the attribute's namespace is not checked.
						if ("rootfile".equals(xmlPullParser.getName())) {
							String full_path = xmlPullParser.getAttributeValue(null, "full-path");
							String media_type = xmlPullParser.getAttributeValue(null, "media-type");

							rootFileBean.setFull_path(full_path);
							rootFileBean.setMedia_type(media_type);
						}
						break;
					// 解析到标签结尾
					case XmlPullParser.END_TAG:
						break;
					case XmlPullParser.END_DOCUMENT:
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
			return rootFileBean;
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
}
