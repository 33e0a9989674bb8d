/*
 * Supplies the hooks of SetMapperTest for PersonMapper: a fresh mapper, a source named Anna, a
 * source whose name is null, and checks that the mapped DTO carries the same name.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.testing.mapper.PersonMapper.Person;
import de.rallaza.govdata.testing.mapper.PersonMapper.PersonDto;

import org.assertj.core.api.Assertions;

public class PersonSetMapperTest extends SetMapperTest<PersonMapper, Person, PersonDto>
{
  @Override
  protected PersonMapper createSut()
  {
    return new PersonMapper();
  }

  @Override
  protected Person createSource()
  {
    return new Person("Anna");
  }

  @Override
  protected Person createSourceWithNullObjects()
  {
    return new Person(null);
  }

  @Override
  protected void verifyTarget(PersonDto target)
  {
    Assertions.assertThat(target.name()).isEqualTo("Anna");
  }

  @Override
  protected void verifyTargetWithNullObjects(PersonDto target)
  {
    // The DTO itself must exist here; only its name is null.
    Assertions.assertThat(target.name()).isNull();
  }
}
