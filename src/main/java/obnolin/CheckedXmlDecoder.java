/*
 * Buffers a whole XML stream and checks it in a SAX pass against lists of element names, class
 * names and method attributes. It then hands XMLDecoder either the same bytes or, on any rejection
 * or error, an empty stream. checked runs first, inside the constructor's super call, so the
 * decoder never reads unchecked input.
 */
package obnolin;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XMLDecoder for files that may come from elsewhere (templates, inspections, layouts, cover designs): a file is decoded
 * only when it holds what XMLEncoder writes for the program's beans (their classes, and the calls XMLEncoder makes:
 * adding, putting, getters, public fields, enum values); any other file reads as an empty one, as a damaged file does.
 */
public class CheckedXmlDecoder extends XMLDecoder
{
	static final List<String> ELEMENTS = Arrays.asList("java", "object", "void", "array", "null", "string", "class",
			"int", "long", "short", "byte", "char", "boolean", "float", "double");
	static final List<String> CLASSES = Arrays.asList("java.lang.String", "java.lang.Integer", "java.lang.Long",
			"java.lang.Short", "java.lang.Byte", "java.lang.Character", "java.lang.Boolean", "java.lang.Float",
			"java.lang.Double", "java.lang.Enum", "java.util.ArrayList", "java.util.Vector", "java.util.HashMap",
			"java.util.Hashtable", "java.util.TreeMap", "java.util.LinkedHashMap", "java.util.HashSet",
			"java.util.LinkedList", "java.awt.Color", "java.awt.Font", "java.awt.Insets", "java.awt.Point",
			"java.awt.Dimension", "java.awt.Rectangle", "javax.swing.JCheckBox", "javax.swing.ImageIcon",
			"javax.swing.border.EmptyBorder", "int", "long", "short", "byte", "char", "boolean", "float", "double");

	public CheckedXmlDecoder(InputStream in)
	{
		super(checked(in));
	}

	static InputStream checked(InputStream in)
	{
		try
		{
			// The stream is read fully so the bytes can be parsed twice, once here and once by the
			// decoder; memory grows with the file size.
			byte[] bytes = in.readAllBytes();
			SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(bytes), new DefaultHandler()
			{
				StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
				{
					// The class attribute is not checked on the root java element, where
					// XMLEncoder names the decoder class rather than an object to create.
					String className = attributes.getValue("class");
					String method = attributes.getValue("method");
					// method must match the whole pattern, so getName or add pass while setName or
					// invoke fail; property="class" is refused.
					if (!ELEMENTS.contains(name) || (className != null && !name.equals("java") && !allowed(className))
							|| (method != null && !method.matches("(add|get|is)[A-Za-z]*|set|put|valueOf"))
							|| "class".equals(attributes.getValue("property")))
						throw new SAXException("Not in a file of the program's beans: <" + name + "> " + className + " " + method);
					// The buffer is cleared at each start tag so that a class element's text holds
					// only its own characters when endElement checks it.
					text.setLength(0);
				}

				@Override
				public void characters(char[] ch, int start, int length)
				{
					text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String name) throws SAXException
				{
					if (name.equals("class") && !allowed(text.toString().trim()))
						throw new SAXException("Not in a file of the program's beans: class " + text);
				}
			});
			return new ByteArrayInputStream(bytes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ByteArrayInputStream(new byte[0]);
		}
	}

	/**
	 * Package names match by prefix, other names only exactly: obnolin.Main passes,
	 * java.lang.Runtime does not.
	 */
	static boolean allowed(String className)
	{
		return className.startsWith("obnolin.") || className.startsWith("com.obnolin.") || className.startsWith("com.solberex.")
				|| CLASSES.contains(className);
	}
}
