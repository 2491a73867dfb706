package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCStringTokenizer;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Component;
import java.util.Hashtable;

/**
* A convenience base class that doesn't do anything but provide some
* helper methods. It provides an easy way to create custom accessors
* that still have a mechanism for parsing the PARAM tags.
*/
public abstract class JCBaseAccessor implements PropertyAccessModel
{
  protected Hashtable properties;
  protected Component component;

  protected static Hashtable parseParams(String paramsraw)
  {
    String str;
    Hashtable retval = new Hashtable();

    if (paramsraw == null)
    {
      return(retval);
    }

    String params = paramsraw;
    for (;;)
    {
        //cut out stuff before the next tag
        int index = params.indexOf('<');
        if (index == -1)
        {
          return(retval);

        }
        params = params.substring(index + 1);
        JCStringTokenizer tok = new JCStringTokenizer(params);
        tok.allowSingleQuotes = false;
        String param = "";
        for (;;)
        {
          String token = tok.nextToken('>');
          param = param + token;
          // a '<' in the token means the '>' closed a nested tag, so keep reading
          if (token.indexOf('<') == -1)
          {
            break;
          }
          param = param + ">";
        }

        param = JCTypeConverter.trim(param);
        if (param == null || param.length() == 0)
        {
            break;
        }
        params = JCTypeConverter.trim(params.substring(tok.getPosition()));

        if (param.charAt(0) == '!')
        {
          //this is a comment, skip it
          continue;

        }
        if (param.length() < 20)
        {
          continue;

        }
        if (Character.isWhitespace(param.charAt("param name=".length())))
        {
          continue;

        }
        if (!param.regionMatches(true, 0, "param name=", 0,
                                 "param name=".length()))
        {
          continue;

        }
        str = param.substring("param name=".length());

        //get the end of the name
        int endpos = str.length();
        for (int i = 1; i < str.length(); i++)
        {
          if (Character.isWhitespace(str.charAt(i)))
          {
            endpos = i;
            break;
          }
        }
        // skip the whitespace in front of "value="
        int valuepos = endpos + 1;
        while (valuepos < str.length() &&
               Character.isWhitespace(str.charAt(valuepos)))
        {
          valuepos++;
        }
        if (!str.regionMatches(true, valuepos, "value=", 0, 6))
        {
          continue;
        }
        String name = JCBaseAccessor.stripQuotes(
            str.substring(0, endpos).toLowerCase());
        String value = JCBaseAccessor.stripQuotes(
            str.substring(valuepos+6));
        if (name != null)
        {
          retval.put(name, value);
        }
    }
    return retval;
  }

  public String getProperty(String name)
  {
    Object value;

    if (properties == null || name == null)
    {
      return null;
    }

    value = properties.get(name.toLowerCase());

    if (value == null)
    {
      value = properties.get((component.getName() +
                             "." + name).toLowerCase());
    }
    if (!(value instanceof String))
    {
        return(null);
    }
    return((String) value);
  }


  private static String stripQuotes(String str)
  {
    if (str.length() > 0 && str.charAt(0) == '\"')
    {
      if (str.length() < 2)
      {
        return("");
      }
      str = str.substring(1);
      if (str.charAt(str.length() - 1) == '\"')
      {
        str = str.substring(0, str.length() - 1);
      }
    }
    return(str);
  }
}
