/*
 * Converts Person records to PersonDto by copying the name, singly or across a list, set or
 * collection. The container overloads stream every element through the single-object map, so a
 * null container gives null and a null element gives a null entry.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.CollectionMapper;
import de.rallaza.govdata.common.mapper.ListMapper;
import de.rallaza.govdata.common.mapper.SetMapper;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Small mapper of two tiny beans, the way a module implements one.
 */
public class PersonMapper implements ListMapper<PersonMapper.Person, PersonMapper.PersonDto>,
    SetMapper<PersonMapper.Person, PersonMapper.PersonDto>,
    CollectionMapper<PersonMapper.Person, PersonMapper.PersonDto>
{
  /**
   * Source bean.
   */
  public record Person(String name)
  {
  }

  /**
   * Target bean.
   */
  public record PersonDto(String name)
  {
  }

  @Override
  public PersonDto map(Person source)
  {
    // A Person with a null name still yields a DTO, with a null name.
    return source == null ? null : new PersonDto(source.name());
  }

  @Override
  public List<PersonDto> map(List<Person> sources)
  {
    return sources == null ? null : sources.stream().map(p -> map(p)).collect(Collectors.toList());
  }

  @Override
  public Set<PersonDto> map(Set<Person> sources)
  {
    // Records compare by value, so sources with equal names collapse into one DTO, and order is
    // lost.
    return sources == null ? null : sources.stream().map(p -> map(p)).collect(Collectors.toSet());
  }

  @Override
  public Collection<PersonDto> map(Collection<Person> sources)
  {
    return sources == null ? null : sources.stream().map(p -> map(p)).collect(Collectors.toList());
  }
}
